package com.calrinia.ioscontrolcenter.phonecontrol.callassisttance;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import app.call.CallStateListener;

public class PhoneStateReceiver extends BroadcastReceiver {
    public static CallStateListener customPhoneListener;

    /**
     * The first broadcast registers the process's one CallStateListener for call-state changes;
     * later broadcasts find it registered.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        if (customPhoneListener != null) return;

        // Create Listener
        customPhoneListener = new CallStateListener(context);

        // Get Telephony Manager
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Register listener for LISTEN_CALL_STATE
        telephony.listen(customPhoneListener, PhoneStateListener.LISTEN_CALL_STATE);

    }
}
