/*
 * Phone-state listener that records call transitions in static fields shared by all instances.
 * When a call ends, it may open CallAsisstantActivity, controlled by a preference that defaults to
 * on. Ringing stores the number and start time. Idle straight after ringing sends event type 0x45.
 * Idle after an answered incoming call sends event type 0x60 with an end time. An outgoing call
 * clears the pending flag, so its end opens nothing.
 */
package app.call;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.calrinia.ioscontrolcenter.phonecontrol.callassisttance.CallAsisstantActivity;

import java.util.Date;

public class CallStateListener  extends PhoneStateListener {
    public Context context;

    /**
     * Static, so the state survives across listener instances. It starts at 0, the value of
     * CALL_STATE_IDLE, so a first idle callback is dropped by the check below.
     */
    public static int lastCallState;
    public static boolean incomingCallPending;
    public static String lastPhoneNumber;
    public static Date callStartTime;

    public CallStateListener(Context context) {
        this.context = context;
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onCallStateChanged(int state, String incomingNumber) {
        super.onCallStateChanged(state, incomingNumber);

        // A repeated state returns before lastCallState is updated, so the transition logic only
        // sees real changes.
        if (lastCallState == state) {
            //No change, debounce extras
            return;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences("com.ulsan.androidtools.colorfulphonecall.defaultvalues", Context.MODE_PRIVATE);
        boolean isAssistantEnabled = sharedPreferences.getBoolean(
                "com.notification.ios13.center.controlcenter.assistant.turn.on",
                true);
        switch (state) {
            case TelephonyManager.CALL_STATE_RINGING:
                incomingCallPending = true;
                callStartTime = new Date();
                lastPhoneNumber = incomingNumber;
                break;

            case TelephonyManager.CALL_STATE_OFFHOOK:
                //Transition of ringing->offhook are pickups of incoming calls.  Nothing done on them
                if (lastCallState != TelephonyManager.CALL_STATE_RINGING) { //Offhook without ringing-  an outgoing call
                    incomingCallPending = false;
                    callStartTime = new Date();
                }
                break;

            case TelephonyManager.CALL_STATE_IDLE:
                //Went to idle-  this is the end of a call.  What type depends on previous state(s)
                if (lastCallState == TelephonyManager.CALL_STATE_RINGING) {
                    //Ring but no pickup-  a miss
                    if (isAssistantEnabled) {
                        Intent intent = new Intent(context, CallAsisstantActivity.class);
                        intent.putExtra("savedNumber", lastPhoneNumber);
                        intent.putExtra("startTime", callStartTime.getTime());
                        intent.putExtra("eventType", 0x45);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                } else if (incomingCallPending) {
                    if (isAssistantEnabled) {
                        Intent intent = new Intent(context, CallAsisstantActivity.class);
                        intent.putExtra("savedNumber", lastPhoneNumber);
                        intent.putExtra("startTime", callStartTime.getTime());
                        intent.putExtra("endTime", new Date().getTime());
                        intent.putExtra("eventType", 0x60);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                }
                break;
        }

        // Updated only after the switch, so each case above compares against the previous state.
        lastCallState = state;
    }
}
