/*
 * Restarts the app's background services after the device boots. It reads two preference flags
 * that default to enabled, then starts ChargingService if the charging flag is on. It starts
 * ControlService only if the panel flag is on and drawing over other apps is allowed.
 */
package com.calrinia.ioscontrolcenter.phonecontrol.charge;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;

import com.calrinia.ioscontrolcenter.phonecontrol.controlservice.ControlService;

public class BootReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Both flags come from the same preference file. Absent keys count as true, so a fresh
        // install starts both services.
        boolean chargeEnabled = context.getSharedPreferences("com.ulsan.androidtools.colorfulphonecall.defaultvalues", Context.MODE_PRIVATE).getBoolean("com.calrinia.ioscontrolcenter.phonecontrol.charge.enable", true);
        boolean panelEnabled = context.getSharedPreferences("com.ulsan.androidtools.colorfulphonecall.defaultvalues", Context.MODE_PRIVATE).getBoolean("com.notification.ios13.center.controlcenter.turn.on", true);
        if (intent.getAction().equals(Intent.ACTION_BOOT_COMPLETED)) {
            if(chargeEnabled) {
                Intent serviceIntent = new Intent(context, ChargingService.class);
                serviceIntent.putExtra("com.notification.ios13.tools.magiccontroller.chargeservice.commands", 1);
                // From Android O on, background apps cannot start plain services, so
                // startForegroundService is used. ChargingService calls startForeground in its own
                // onCreate, which the platform requires shortly after such a start.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    context.startForegroundService(serviceIntent);
                } else {
                    context.startService(serviceIntent);
                }
            }
            if(!panelEnabled)
                return;
            // Before M, the overlay permission is granted at install time, so only M and later
            // need the canDrawOverlays check. Without it, the panel service is not started.
            if(android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.M || Settings.canDrawOverlays(context)) {
                Intent panelIntent = new Intent(context, ControlService.class);

                panelIntent.putExtra("com.notification.ios13.COMMAND", 3);

                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                    context.startForegroundService(panelIntent);
                } else {
                    context.startService(panelIntent);
                }
            }
        }
    }
}
