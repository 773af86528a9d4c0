/*
 * Drives HandlerSettingActivity against a running control panel service. Each setting change is
 * expected to do three things: store the value in the gesture preferences, send the panel a
 * command, and, once deliverCommands passes that command on, update the edge handle overlay. The
 * Ok button is also checked: offline it only shows a toast, and online it finishes the screen
 * after an ad step.
 */
package com.calrinia.ioscontrolcenter.phonecontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.SeekBar;
import android.widget.TextView;

import com.calrinia.ioscontrolcenter.phonecontrol.controlservice.ControlPanelTest;
import com.calrinia.ioscontrolcenter.phonecontrol.controlservice.ControlService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.control.prefs.EdgeGestureOverlay;
import app.control.prefs.GesturePreferences;

@RunWith(RobolectricTestRunner.class)
public class HandlerSettingTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The shared GesturePreferences store, where the screen writes the handle's location, size,
     * transparency and colour.
     */
    private final SharedPreferences gesture = GesturePreferences.getInstance().preferences;
    private ControlService panel;

    @Before
    public void runningPanel() {
        // The overlay view is static, so it is cleared to stop a handle from an earlier test from
        // satisfying these checks.
        EdgeGestureOverlay.containerView = null;
        FreshProcess.start(app);
        // FreshProcess runs first so the panel starts with process lifecycle counters like those
        // of a new process.
        panel = ControlPanelTest.startPanel(app, "right");
    }

    /** The system hands each command the screen sends to the running panel. */
    private void deliverCommands() {
        // Robolectric only records startService calls, so each recorded intent is handed to the
        // panel by hand until the queue is empty.
        for (Intent command; (command = shadowOf(app).getNextStartedService()) != null; ) {
            // Every command this screen sends is expected to carry command code 4.
            assertEquals(4, command.getIntExtra("com.notification.ios13.COMMAND", -1));
            panel.onStartCommand(command, 0, 2);
        }
    }

    private int handleGravity() {
        return ((WindowManager.LayoutParams) EdgeGestureOverlay.containerView.getLayoutParams()).gravity;
    }

    @Test
    public void sideSizesAndColourAreStoredAndTheRunningHandleFollows() {
        HandlerSettingActivity screen = Robolectric.buildActivity(HandlerSettingActivity.class).setup().get();
        // Drops the services started while the screen was being set up, so deliverCommands sees
        // only the commands that follow the clicks.
        shadowOf(app).clearStartedServices();

        screen.findViewById(R.id.cc_pos_left_container).performClick();
        deliverCommands();
        // The side is also saved as text, in a preferences file named "var_" plus the package
        // name.
        assertEquals("left", app.getSharedPreferences("var_" + app.getPackageName(), Context.MODE_PRIVATE).getString("edge_side", ""));
        assertEquals(1, gesture.getInt("gesture_location", -1));
        // The gravity is read from the live overlay, which shows the panel really acted on the
        // command.
        assertEquals(Gravity.LEFT | Gravity.CENTER_VERTICAL, handleGravity());
        screen.findViewById(R.id.cc_pos_bottom_container).performClick();
        deliverCommands();
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, handleGravity());

        ((SeekBar) screen.findViewById(R.id.main_seekbar_width)).setProgress(50);
        ((SeekBar) screen.findViewById(R.id.main_seekbar_height)).setProgress(25);
        ((SeekBar) screen.findViewById(R.id.main_seekbar_transparent)).setProgress(40);
        deliverCommands();
        // The stored width and height are not the raw progress values: width progress 50 is stored
        // as 20, and height progress 25 is stored as 184. Transparency 40 is stored unchanged.
        assertEquals(20, gesture.getInt("gesture_width", -1));
        assertEquals(184, gesture.getInt("gesture_height", -1));
        assertEquals(40, gesture.getInt("gesture_transparent", -1));
        // The labels show the raw progress as a percentage, not the stored value.
        assertEquals("50%", ((TextView) screen.findViewById(R.id.main_setting_tv_second_width)).getText().toString());
        assertEquals("40%", ((TextView) screen.findViewById(R.id.main_setting_tv_second_transparent)).getText().toString());
        // The overlay's height is expected to be the stored width 20 plus 40.
        assertEquals(20 + 40, EdgeGestureOverlay.containerView.getLayoutParams().height);

        screen.findViewById(R.id.main_color_setting_container).performClick();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        // The sixth colour in the picker is expected to be #E53935, both in the stored preference
        // and on the handle's background.
        shadowOf(picker).clickOnItem(5);
        deliverCommands();
        assertEquals(Color.parseColor("#E53935"), gesture.getInt("gesture_color", -1));
        GradientDrawable handle = (GradientDrawable) EdgeGestureOverlay.containerView.findViewById(R.id.actualView).getBackground();
        assertEquals(Color.parseColor("#E53935"), handle.getColor().getDefaultColor());
    }

    @Test
    public void okClosesThroughTheAdAndOnlyToastsOffline() {
        HandlerSettingActivity screen = Robolectric.buildActivity(HandlerSettingActivity.class).setup().get();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo online = connectivity.getActiveNetworkInfo();
        // A null active network makes the screen treat the device as offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        screen.findViewById(R.id.okkbtn).performClick();
        assertEquals("Please Connect The Internet", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());

        shadowOf(connectivity).setActiveNetworkInfo(online);
        screen.findViewById(R.id.okkbtn).performClick();
        // The close runs after a delay, so the looper is advanced one second before the finishing
        // check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(screen.isFinishing());
    }
}
