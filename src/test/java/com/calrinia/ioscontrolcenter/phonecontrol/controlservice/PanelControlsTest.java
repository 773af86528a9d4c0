/*
 * Robolectric tests that open the control panel service and drive its tiles, sliders, music widget
 * and quick-launch slots with simulated touches and clicks. Each test checks what the controls
 * changed through Robolectric shadows: system settings, Bluetooth, ringer mode, stream volumes,
 * media keys, torch mode, toasts and the queue of started activities. Every test opens the panel
 * with the startPanel and pullPanel helpers from ControlPanelTest, anchored to the "right" edge.
 * Handlers that touches post only run when the main looper is idled, so tap and longPress idle it
 * before any assertion. Started activities pile up in the application shadow, so tests clear that
 * queue right before the action they check.
 */
package com.calrinia.ioscontrolcenter.phonecontrol.controlservice;

import static com.calrinia.ioscontrolcenter.phonecontrol.controlservice.ControlPanelTest.pullPanel;
import static com.calrinia.ioscontrolcenter.phonecontrol.controlservice.ControlPanelTest.startPanel;
import static com.calrinia.ioscontrolcenter.phonecontrol.controlservice.ControlPanelTest.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.camera2.CameraManager;
import android.media.AudioManager;
import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.media.session.MediaSession;
import android.media.session.MediaSessionManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.calrinia.ioscontrolcenter.phonecontrol.MainActivity;
import com.calrinia.ioscontrolcenter.phonecontrol.R;
import com.calrinia.ioscontrolcenter.phonecontrol.controlsettings.ChoosersTest;
import com.calrinia.ioscontrolcenter.phonecontrol.controlsettings.MusicAppChoosenActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.control.prefs.EdgeGestureOverlay;

@RunWith(RobolectricTestRunner.class)
public class PanelControlsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void newProcess() {
        // A static field can outlive a single test in the same JVM, so it is reset to null here to
        // give each test the state a new process would start with.
        EdgeGestureOverlay.containerView = null;
    }

    /**
     * Starts the service on the right edge and pulls the panel open, so the tile views exist and
     * are attached before a test touches them.
     */
    private ControlService openPanel() throws InterruptedException {
        ControlService service = startPanel(app, "right");
        pullPanel(service);
        return service;
    }

    /**
     * A down and an up at the same point (5, 5) inside the view count as a tap. The looper idle
     * then runs every posted task, so the click's work is done before the caller asserts.
     */
    private static void tap(View view) {
        touch(view, MotionEvent.ACTION_DOWN, 5, 5);
        touch(view, MotionEvent.ACTION_UP, 5, 5);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Holds the press for one second of looper time, longer than the platform's default long-press
     * timeout, so delayed long-press callbacks fire before the release. The second idle lets
     * whatever the release posts finish as well.
     */
    private static void longPress(View view) {
        touch(view, MotionEvent.ACTION_DOWN, 5, 5);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        touch(view, MotionEvent.ACTION_UP, 5, 5);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private void grantNotificationAccess() {
        // Writes "package/class" of this app's DummyNotificationService into the secure setting
        // that lists enabled notification listeners, so a check of that setting finds access
        // granted. The whole value is replaced, not appended to.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                app.getPackageName() + "/" + DummyNotificationService.class.getName());
    }

    private List<String> startedActions() {
        List<String> actions = new ArrayList<>();
        // Drains the queue, so a second call returns only activities started after the first. An
        // explicit intent is recorded by its component's class name, any other intent by its
        // action.
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
            actions.add(i.getComponent() != null ? i.getComponent().getClassName() : i.getAction());
        }
        return actions;
    }

    /** Installs an app with a launcher activity, as the package manager would list it. */
    private void install(String packageName) {
        // A MAIN action with the LAUNCHER category is what launcher queries match, so the
        // installed package's ".Main" activity is reported as launchable.
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        ChoosersTest.install(app, packageName, launcher);
    }

    @Test
    public void tilesToggleTheirSettingsOrOpenTheirScreens() throws Exception {
        // With notification access granted, the Do Not Disturb tap is expected to change the
        // ringer mode; the next test shows that without access it opens the listener settings
        // instead.
        grantNotificationAccess();
        // Bluetooth starts on and auto-rotate at 1, so a working tap shows up as off and 0.
        BluetoothAdapter.getDefaultAdapter().enable();
        Settings.System.putInt(app.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 1);
        ControlService service = openPanel();

        tap(service.bluetoothContainer);
        assertFalse(BluetoothAdapter.getDefaultAdapter().isEnabled());
        assertEquals(app.getString(R.string.blt_off), service.statusText.getText().toString());

        tap(service.rotateContainer);
        assertEquals(0, Settings.System.getInt(app.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION));

        tap(service.dndContainer);
        assertEquals(AudioManager.RINGER_MODE_SILENT, ((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).getRingerMode());

        tap(service.screenTimeoutLayout);
        // One more second of looper time lets any delayed showing of the timeout choices finish
        // before their visibility is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, service.screenTimeoutContainer.getVisibility());
        tap(service.timeout1mText);
        // The one-minute choice is stored in milliseconds: 1 × 60 × 1000 = 60000.
        assertEquals(60000, Settings.System.getInt(app.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT));

        // These three tiles are expected to open screens rather than toggle anything. Counting the
        // Wi-Fi settings entry checks that it was started once, not twice.
        shadowOf(app).clearNextStartedActivities();
        tap(service.airplaneContainer);
        tap(service.locationContainer);
        tap(service.wifiContainer);
        List<String> opened = startedActions();
        assertTrue(opened.contains(Settings.ACTION_AIRPLANE_MODE_SETTINGS));
        assertTrue(opened.contains("com.android.settings.Settings$DataUsageSummaryActivity"));
        assertEquals(1, java.util.Collections.frequency(opened, Settings.ACTION_WIFI_SETTINGS));

        // Held past a second and moved: the settings open once, and the release toggles nothing.
        touch(service.bluetoothContainer, MotionEvent.ACTION_DOWN, 5, 5);
        // This is a real sleep, not idleFor: the looper clock does not move here, so only a hold
        // timed by the wall clock sees 1.1 seconds.
        Thread.sleep(1100);
        // The finger moves 75 pixels down, from y = 5 to y = 80, before it lifts.
        touch(service.bluetoothContainer, MotionEvent.ACTION_MOVE, 5, 40);
        touch(service.bluetoothContainer, MotionEvent.ACTION_MOVE, 5, 80);
        touch(service.bluetoothContainer, MotionEvent.ACTION_UP, 5, 80);
        shadowOf(Looper.getMainLooper()).idle();
        // The exact list proves the settings screen opened once and nothing else was started.
        assertEquals(List.of(Settings.ACTION_BLUETOOTH_SETTINGS), startedActions());
        // Bluetooth is still off from the first tap in this test, so the release did not toggle it
        // back on.
        assertFalse(BluetoothAdapter.getDefaultAdapter().isEnabled());
    }

    @Test
    public void tilesWithoutTheirHardwareOrAccessSayWhy() throws Exception {
        // No Bluetooth hardware, no mobile network info and no notification access: each tile is
        // expected to explain or redirect rather than act.
        ShadowBluetoothAdapter.setIsBluetoothSupported(false);
        // The mobile network entry is cleared before the panel opens, so the panel starts with no
        // cellular network info.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        ControlService service = openPanel();
        tap(service.bluetoothContainer);
        assertEquals(app.getString(R.string.no_bluetooth), ShadowToast.getTextOfLatestToast());

        shadowOf(app).clearNextStartedActivities();
        tap(service.dndContainer);
        // The ringer stays at normal because access is missing, and the user is sent to the
        // notification listener settings instead.
        assertEquals(AudioManager.RINGER_MODE_NORMAL, ((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).getRingerMode());
        assertTrue(startedActions().contains("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"));
    }

    @Test
    public void slidersWriteBrightnessAndVolumeAndTheirPopupsOpen() throws Exception {
        ControlService service = openPanel();
        // setProgress notifies the change listener with fromUser false, so these checks show the
        // listener writes the setting even for changes made in code.
        service.brightnessSeekBar.setProgress(200);
        assertEquals(200, Settings.System.getInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS));
        // Moving the slider is expected to switch brightness to manual mode as well as write the
        // value.
        assertEquals(Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL, Settings.System.getInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE));
        longPress(service.brightnessSeekBar);
        assertEquals(View.VISIBLE, service.brightnessExpandContainer.getVisibility());
        service.autoBrightnessButton.performClick();
        assertEquals(Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC, Settings.System.getInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE));
        // A release on the panel closes the popup; in automatic mode it opens again with its slider off.
        touch(service.controlCenterView, MotionEvent.ACTION_UP, 5, 5);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, service.brightnessExpandContainer.getVisibility());
        longPress(service.brightnessSeekBar);
        assertEquals(View.VISIBLE, service.brightnessExpandContainer.getVisibility());
        assertFalse(service.brightnessExpandSeekBar.isEnabled());

        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        service.volumeSeekBar.setProgress(5);
        // Progress maps straight to the music stream's volume index: progress 5 gives index 5.
        assertEquals(5, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        longPress(service.volumeSeekBar);
        assertEquals(View.VISIBLE, service.soundExpandContainer.getVisibility());
        // The ring stream has its own slider inside the expanded sound popup, and its progress is
        // written to STREAM_RING.
        service.ringtoneVolumeSeekBar.setProgress(3);
        assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_RING));
    }

    /** A player's active media session with its metadata, recording the media keys it gets. */
    private MediaController player(String title, List<Integer> keys) {
        // ISessionController is a hidden binder interface, so a dynamic proxy stands in for the
        // whole session. Only sendMediaButton is inspected, and each KeyEvent argument's key code
        // is appended to keys in arrival order.
        android.media.session.ISessionController session = (android.media.session.ISessionController) java.lang.reflect.Proxy.newProxyInstance(
                android.media.session.ISessionController.class.getClassLoader(), new Class<?>[]{android.media.session.ISessionController.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("sendMediaButton")) {
                        for (Object arg : args) {
                            if (arg instanceof KeyEvent) {
                                keys.add(((KeyEvent) arg).getKeyCode());
                            }
                        }
                    }
                    Class<?> type = method.getReturnType();
                    // Methods with primitive returns get true or a zero instead of null, because a
                    // proxy that returns null for a primitive return type throws when the result
                    // is unboxed.
                    return type == boolean.class ? Boolean.TRUE : type == int.class || type == long.class ? 0 : null;
                });
        // The token pairs this process's uid with the proxy, so every transport command the
        // controller sends reaches the proxy.
        MediaController player = new MediaController(app, new MediaSession.Token(android.os.Process.myUid(), session));
        shadowOf(player).setMetadata(new MediaMetadata.Builder()
                .putString(MediaMetadata.METADATA_KEY_TITLE, title).putString(MediaMetadata.METADATA_KEY_ARTIST, "Band").build());
        return player;
    }

    @Test
    public void musicWidgetShowsThePlayerAndReachesIt() throws Exception {
        grantNotificationAccess();
        // Creating the listener service lets it follow session changes; it is destroyed later to
        // check that it lets go of them.
        ServiceController<DummyNotificationService> listener = Robolectric.buildService(DummyNotificationService.class).create();
        ControlService service = openPanel();

        // Two players; the system lists the most relevant first.
        final List<Integer> keys = new ArrayList<>();
        final List<Integer> otherKeys = new ArrayList<>();
        MediaController player = player("Song", keys);
        MediaController other = player("Other", otherKeys);
        MediaSessionManager sessions = (MediaSessionManager) app.getSystemService(Context.MEDIA_SESSION_SERVICE);
        shadowOf(sessions).addController(player);
        shadowOf(sessions).addController(other);
        shadowOf(Looper.getMainLooper()).idle();
        // Song was added first, and the widget is expected to show the first-listed session.
        assertEquals("Song", service.tvMusicTitle.getText().toString());
        assertEquals("Band", service.tvMusicArtist.getText().toString());

        service.iv_play.performClick();
        service.nextButton.performClick();
        service.previousButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Play/pause, next and previous reach the first player in click order, while the second
        // player receives none.
        assertEquals(List.of(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE, KeyEvent.KEYCODE_MEDIA_NEXT, KeyEvent.KEYCODE_MEDIA_PREVIOUS), keys);
        assertTrue(otherKeys.isEmpty());
        // Exactly one callback on the shown player means the panel registered it once, without
        // duplicates.
        assertEquals(1, shadowOf(player).getCallbacks().size());

        // Once the listener service is gone, it holds no player and hears no session change.
        listener.destroy();
        shadowOf(sessions).addController(player("Later", new ArrayList<>()));
        // Adding a session after the listener is destroyed must leave the old player with no
        // callbacks.
        assertTrue(shadowOf(player).getCallbacks().isEmpty());

        install("com.example.player");
        app.getSharedPreferences(MainActivity.PREFS, Context.MODE_PRIVATE).edit()
                .putString("com.notification.ios13.center.controlcenter.control.music.app.pkg", "com.example.player").commit();
        shadowOf(app).clearNextStartedActivities();
        service.musicContainer.performClick();
        // The saved package has a launcher activity, so a tap on the widget opens that app's
        // ".Main" activity.
        assertTrue(startedActions().contains("com.example.player.Main"));

        app.getSharedPreferences(MainActivity.PREFS, Context.MODE_PRIVATE).edit()
                .putString("com.notification.ios13.center.controlcenter.control.music.app.pkg", "com.example.gone").commit();
        // The saved package was never installed, so the tap opens the music app chooser and shows
        // a toast instead.
        service.musicContainer.performClick();
        assertTrue(startedActions().contains(MusicAppChoosenActivity.class.getName()));
        assertEquals("Sound Track missing", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void quickLaunchSlotsRunTheirItems() throws Exception {
        CameraManager cameras = (CameraManager) app.getSystemService(Context.CAMERA_SERVICE);
        // Camera "0" gives the torch slot a camera whose torch mode can be switched.
        shadowOf(cameras).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        // Installed so the slots have a launcher app to start.
        install("com.example.calculator");
        ControlService service = openPanel();
        View[] slots = {service.controlCenterView.findViewById(R.id.bottom_container_11), service.controlCenterView.findViewById(R.id.bottom_container_12),
                service.controlCenterView.findViewById(R.id.bottom_container_13), service.controlCenterView.findViewById(R.id.bottom_container_14)};
        // With no saved list, the first default slot switches the torch on for camera "0".
        slots[0].performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(shadowOf(cameras).getTorchMode("0"));

        shadowOf(app).clearNextStartedActivities();
        // The remaining three default slots, each given a second of looper time, are expected to
        // open the calculator, the still-image camera and the alarms screen.
        for (int i = 1; i < 4; i++) {
            slots[i].performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        List<String> opened = startedActions();
        assertTrue(opened.contains("com.example.calculator.Main"));
        assertTrue(opened.contains("android.media.action.STILL_IMAGE_CAMERA"));
        assertTrue(opened.contains("android.intent.action.SHOW_ALARMS"));
    }

    @Test
    public void savedSlotsLaunchTheirAppsAndAGoneAppSaysSo() throws Exception {
        install("com.example.notes");
        // Two saved kind-1 items with no icon resource: the first names an installed package, the
        // second one that is not installed.
        app.getSharedPreferences("com.notification.ios13.applist.pref", Context.MODE_PRIVATE).edit().putString("com.notification.ios13.applist.db",
                "[{\"kind\":1,\"packageName\":\"com.example.notes\",\"label\":\"Notes\",\"iconRes\":-1},"
                        + "{\"kind\":1,\"packageName\":\"com.example.gone\",\"label\":\"Gone\",\"iconRes\":-1}]").commit();
        ControlService service = openPanel();
        shadowOf(app).clearNextStartedActivities();
        service.controlCenterView.findViewById(R.id.bottom_container_11).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(startedActions().contains("com.example.notes.Main"));

        // A second of wall-clock time passes and the panel is pulled open again before the second
        // slot is used.
        Thread.sleep(1100);
        pullPanel(service);
        service.controlCenterView.findViewById(R.id.bottom_container_12).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Slot 12 holds the package that is not installed, so the tap shows a toast instead of
        // starting anything.
        assertEquals(app.getString(R.string.no_app_action), ShadowToast.getTextOfLatestToast());
    }
}
