/*
 * Robolectric tests of the call assistant. Simulated call-state sequences reach
 * PhoneStateReceiver's listener, and once a call is over it starts CallAsisstantActivity with the
 * call's number. The tests cover a missed call, an answered call and the assistant switched off in
 * preferences, and check that the screen's call button issues a dial intent. callState follows the
 * system's order: the broadcast comes first, then the state change on the shadow TelephonyManager.
 */
package com.calrinia.ioscontrolcenter.phonecontrol.callassisttance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.ComponentName;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;


import com.calrinia.ioscontrolcenter.phonecontrol.R;
import com.calrinia.ioscontrolcenter.phonecontrol.controlservice.RecordFromPanelTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CallAssistantTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void newProcess() {
        // The listener is static, so it is cleared before each test. Otherwise a listener
        // registered in an earlier test would carry over into the next one.
        PhoneStateReceiver.customPhoneListener = null;
    }

    /** The system's part: a PHONE_STATE broadcast to the manifest's receiver, then the state change. */
    private void callState(int state, String number) {
        // The broadcast goes first and the looper is idled so the receiver can register its
        // listener. setCallState notifies only listeners that are already registered, so reversing
        // the order would let the first state change go unseen.
        app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setCallState(state, number);
    }

    /** The assistant that the call opened, once its call-type icon is drawn. */
    private CallAsisstantActivity openedScreen() throws InterruptedException {
        // Consumes the next activity started through the application, which must be the assistant.
        // The screen is built with that same intent so that its extras reach it.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(CallAsisstantActivity.class.getName(), started.getComponent().getClassName());
        CallAsisstantActivity screen = Robolectric.buildActivity(CallAsisstantActivity.class, started).setup().get();
        // The call-type icon appears after setup rather than during it, so the helper waits until
        // the drawable is set.
        RecordFromPanelTest.waitFor(() -> ((ImageView) screen.findViewById(R.id.imCallType)).getDrawable() != null);
        return screen;
    }

    @Test
    public void missedCallOpensTheAssistantAndItsCallButtonDials() throws Exception {
        // Ringing followed directly by idle, with no off-hook state between, is a missed call. The
        // screen shows miss_call, hides the duration and shows unknown_number, since no contact is
        // set up for this number.
        callState(TelephonyManager.CALL_STATE_RINGING, "5551234");
        // Captures the listener registered by the first broadcast, so the next call's broadcast
        // can be checked against it.
        android.telephony.PhoneStateListener listening = shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).getListener();
        callState(TelephonyManager.CALL_STATE_IDLE, "");
        // Each call's broadcasts find the one listener already registered.
        assertSame(listening, shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).getListener());
        CallAsisstantActivity screen = openedScreen();
        assertEquals("5551234", ((TextView) screen.findViewById(R.id.tvNumber)).getText().toString());
        assertEquals(screen.getString(R.string.miss_call), ((TextView) screen.findViewById(R.id.tvCallType)).getText().toString());
        assertEquals(View.GONE, screen.findViewById(R.id.tvDuration).getVisibility());
        assertEquals(screen.getString(R.string.unknown_number), ((TextView) screen.findViewById(R.id.tvName)).getText().toString());

        // A dialer activity with a DIAL filter for "tel" URIs is registered so the package manager
        // can resolve the dial intent. The click on layoutCall then records ACTION_DIAL with
        // "tel:" followed by the number.
        ActivityInfo dialer = new ActivityInfo();
        dialer.packageName = "com.example.dialer";
        dialer.name = "Dialer";
        IntentFilter dial = new IntentFilter(Intent.ACTION_DIAL);
        dial.addDataScheme("tel");
        dial.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addOrUpdateActivity(dialer);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(new ComponentName(dialer.packageName, dialer.name), dial);
        screen.findViewById(R.id.layoutCall).performClick();
        Intent dialIntent = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dialIntent.getAction());
        assertEquals("tel:5551234", dialIntent.getDataString());
    }

    @Test
    public void answeredCallShowsItsDuration() throws Exception {
        // Ringing, then off-hook, then idle is an answered call that ended. No clock time passes
        // between off-hook and idle here, so the duration reads 00:00:00.
        callState(TelephonyManager.CALL_STATE_RINGING, "5559876");
        callState(TelephonyManager.CALL_STATE_OFFHOOK, "5559876");
        callState(TelephonyManager.CALL_STATE_IDLE, "");
        CallAsisstantActivity screen = openedScreen();
        assertEquals(screen.getString(R.string.call_ended), ((TextView) screen.findViewById(R.id.tvCallType)).getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tvDuration).getVisibility());
        assertEquals("00:00:00", ((TextView) screen.findViewById(R.id.tvDuration)).getText().toString());
    }

    @Test
    public void assistantSwitchedOffOpensNothing() {
        // With this preference stored as false, the same missed-call sequence opens no screen.
        app.getSharedPreferences("com.ulsan.androidtools.colorfulphonecall.defaultvalues", Context.MODE_PRIVATE).edit()
                .putBoolean("com.notification.ios13.center.controlcenter.assistant.turn.on", false).commit();
        callState(TelephonyManager.CALL_STATE_RINGING, "5551234");
        callState(TelephonyManager.CALL_STATE_IDLE, "");
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
