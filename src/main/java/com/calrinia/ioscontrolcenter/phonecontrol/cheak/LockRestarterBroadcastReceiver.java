/*
 * Restarts the control service when a broadcast arrives, choosing what to do from the "type"
 * string stored in the "MyPref" preferences. With "lockservice" it starts ControlService through
 * ServiceHelper and then calls start on the helper. With "startlockserviceFromAM" it starts
 * ControlService only when the helper reports it is not already running. Any other stored value
 * does nothing, including the empty default.
 */
package com.calrinia.ioscontrolcenter.phonecontrol.cheak;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import app.base.service.helper.runner.ServiceHelper;

import com.calrinia.ioscontrolcenter.phonecontrol.controlservice.ControlService;

public class LockRestarterBroadcastReceiver extends BroadcastReceiver {
    public SharedPreferences prefs;
    public String serviceType;

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.e("kk","Receive0");
        prefs=context.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        Log.e("kk","Receive1");
        if (intent != null) {
            Log.e("kk","Receive2");
             // A missing "type" key reads as the empty string, which matches neither branch, so
             // the receiver returns without starting anything.
             serviceType =prefs.getString("type","");
             if(serviceType.contentEquals("lockservice")){
                 Log.e("kk","Receive3");

                 ServiceHelper helper = ServiceHelper.getInstance();
                 helper.init(context);
                 helper.startService(ControlService.class);
                 ServiceHelper helper1 = ServiceHelper.getInstance();
                 helper1.init(context);
                 helper1.start();
             }else if(serviceType.contentEquals("startlockserviceFromAM")){
                 Log.e("kk","Receive4");

                 ServiceHelper helper = ServiceHelper.getInstance();
                 helper.init(context);
                 // Checking first means a repeated broadcast does not issue another start request
                 // while ControlService is already up.
                 if(!helper.isServiceRunning(ControlService.class)) {
                     ServiceHelper helper1 = ServiceHelper.getInstance();
                     helper1.init(context);
                     helper1.startService(ControlService.class);
                     Log.e("kk","Receive5");
                 }
             }

        }
    }
}
