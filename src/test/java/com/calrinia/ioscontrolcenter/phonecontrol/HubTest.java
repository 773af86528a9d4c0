/*
 * Exercises the main hub screen, MainActivity. Its switches write booleans to MainActivity.PREFS,
 * and the charge switch also starts ChargingService with a command code. The background picker
 * stores a choice, and its gallery entry stores the chosen image's URI. With the runtime
 * permissions granted, each feature button opens its own screen.
 */
package com.calrinia.ioscontrolcenter.phonecontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.calrinia.ioscontrolcenter.phonecontrol.charge.ChargingService;
import com.calrinia.ioscontrolcenter.phonecontrol.controlsettings.CustomizedControlActivity;
import com.calrinia.ioscontrolcenter.phonecontrol.controlsettings.MusicAppChoosenActivity;
import com.calrinia.ioscontrolcenter.phonecontrol.screennew.Recording_Setting;
import com.suke.widget.SwitchButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class HubTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The same preferences file MainActivity writes to, so the test can read what each tap stored.
     */
    private final SharedPreferences prefs = app.getSharedPreferences(MainActivity.PREFS, Context.MODE_PRIVATE);

    /**
     * Fails unless the next recorded service start is ChargingService, and returns its command
     * extra, or -1 when the extra is absent.
     */
    private int nextChargeCommand() {
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(ChargingService.class.getName(), started.getComponent().getClassName());
        return started.getIntExtra("com.notification.ios13.tools.magiccontroller.chargeservice.commands", -1);
    }

    /** A user's tap on a switch: it flips, animated, and reports when the animation ends. */
    private static void tap(SwitchButton view) {
        // The switch's change is reported only when its animation ends, so the looper is run for a
        // second after the toggle.
        view.toggle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void switchesStoreTheirSettingsAndDriveTheChargingService() {
        MainActivity hub = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Clears the services started during setup, so nextChargeCommand sees only those started
        // by the taps.
        shadowOf(app).clearStartedServices();
        tap(hub.findViewById(R.id.sw_assistant));
        // The default is true, so a false result proves the tap stored false rather than the key
        // being missing.
        assertFalse(prefs.getBoolean("com.notification.ios13.center.controlcenter.assistant.turn.on", true));
        tap(hub.findViewById(R.id.sw_hide_full));
        assertFalse(prefs.getBoolean("com.notification.ios13.center.controlcenter.hide.full.enable", true));

        SwitchButton charge = hub.findViewById(R.id.sw_charge);
        tap(charge);
        assertFalse(prefs.getBoolean("com.calrinia.ioscontrolcenter.phonecontrol.charge.enable", true));
        // Switching charging off sends command 0, and switching it back on sends 1.
        assertEquals(0, nextChargeCommand());
        shadowOf(app).clearStartedServices();
        tap(charge);
        assertEquals(1, nextChargeCommand());
        // Exactly one service start per tap.
        assertNull(shadowOf(app).getNextStartedService());
        // A new hub reads the stored false, so its switch comes up unchecked.
        assertFalse(((SwitchButton) Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.sw_hide_full)).isChecked());
    }

    private ListView openBackgroundChoices(MainActivity hub) {
        hub.findViewById(R.id.bt_background).performClick();
        return ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
    }

    @Test
    public void backgroundChoicesAreStoredAndTheGalleryImageIsKept() {
        MainActivity hub = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView choices = openBackgroundChoices(hub);
        // Choices up to index 2 are stored straight away and close the dialog.
        choices.performItemClick(choices.getChildAt(2), 2, 2);
        assertEquals(2, prefs.getInt("com.notification.ios13.center.controlcenter.control.bg", -1));
        assertFalse(hub.activeDialog.isShowing());

        choices = openBackgroundChoices(hub);
        // Index 3 opens a chooser around an ACTION_GET_CONTENT intent instead. The chosen URI goes
        // into the static selectedFilePath, and choice 3 is stored along with it.
        choices.performItemClick(choices.getChildAt(3), 3, 3);
        Intent chooser = shadowOf(hub).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        shadowOf(hub).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/7")));
        assertEquals("content://media/external/images/7", MainActivity.selectedFilePath);
        assertEquals(3, prefs.getInt("com.notification.ios13.center.controlcenter.control.bg", -1));
    }

    @Test
    public void buttonsOpenTheirScreensOnceThePermissionsAreHeld() {
        shadowOf(app).grantPermissions(StartFlowTest.RUNTIME_PERMISSIONS);
        MainActivity hub = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Sets the stored "mytime" value to the int maximum before the buttons are clicked.
        hub.timeStore.putInt("mytime", Integer.MAX_VALUE);
        shadowOf(app).clearNextStartedActivities();
        // The two arrays are parallel: each button at index i is expected to open the screen at
        // the same index.
        int[] buttons = {R.id.bt_handler, R.id.bt_music, R.id.bt_customize, R.id.bt_recording, R.id.bt_settings};
        Class<?>[] screens = {HandlerSettingActivity.class, MusicAppChoosenActivity.class, CustomizedControlActivity.class,
                Recording_Setting.class, Settings.class};
        for (int i = 0; i < buttons.length; i++) {
            hub.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
