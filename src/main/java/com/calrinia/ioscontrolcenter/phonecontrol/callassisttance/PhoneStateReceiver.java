package com.calrinia.ioscontrolcenter.phonecontrol.callassisttance;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import app.call.CallStateListener;

public class PhoneStateReceiver extends BroadcastReceiver {

    /**
     * Each broadcast registers a new CallStateListener for call-state changes. None is
     * unregistered here.
     */
    @Override
    public void onReceive(Context context, Intent intent) {

        // Create Listener
        CallStateListener customPhoneListener = new CallStateListener(context);

        // Get Telephony Manager
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Register listener for LISTEN_CALL_STATE
        telephony.listen(customPhoneListener, PhoneStateListener.LISTEN_CALL_STATE);

    }
}
