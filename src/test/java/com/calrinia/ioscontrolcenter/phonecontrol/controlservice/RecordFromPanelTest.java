/*
 * Tests for screen recording started from the control panel, using a fake media projection and a
 * pass-through test encoder. consent builds the result Intent a projection consent screen would
 * return, and ScreenshotTest reuses it too. recordingSettings registers the encoder and writes the
 * recording preferences that both tests rely on. The first test checks that the projection is
 * stopped when the output folder cannot be created. The second follows the whole path: slot tap,
 * StartRecordingActivity, consent, frames into the encoder, muxer start, progress notification,
 * stop broadcast and the saved video. Encoding runs off the main thread, so waitFor polls the
 * results.
 */
package com.calrinia.ioscontrolcenter.phonecontrol.controlservice;

import static com.calrinia.ioscontrolcenter.phonecontrol.controlservice.ControlPanelTest.pullPanel;
import static com.calrinia.ioscontrolcenter.phonecontrol.controlservice.ControlPanelTest.startPanel;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.MediaCodec;
import android.media.projection.IMediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Binder;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.calrinia.ioscontrolcenter.phonecontrol.R;
import com.calrinia.ioscontrolcenter.phonecontrol.screennew.StartRecordingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaCodec;

import java.io.File;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.control.prefs.EdgeGestureOverlay;

@RunWith(RobolectricTestRunner.class)
public class RecordFromPanelTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void newProcess() {
        // Resets the static overlay container so each test starts as a new process would.
        EdgeGestureOverlay.containerView = null;
    }

    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls up to 2000 times, idling the main looper and then sleeping 5 ms each round, which
        // is about 10 seconds of wall clock. The final assertion turns a timeout into a test
        // failure instead of a hang.
        for (int i = 0; i < 2000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** The system's consent screen: its answer carries the projection (one that accepts every call). */
    static Intent consent() {
        return consent(new ArrayList<>());
    }

    /** The same, noting the name of each call the projection gets. */
    static Intent consent(List<String> calls) {
        // Records every method name the projection receives and answers true or 0 for primitive
        // returns, so calls such as stop can be found in calls afterwards.
        IMediaProjection projection = (IMediaProjection) Proxy.newProxyInstance(IMediaProjection.class.getClassLoader(),
                new Class<?>[]{IMediaProjection.class}, (proxy, method, args) -> {
                    calls.add(method.getName());
                    Class<?> type = method.getReturnType();
                    return type == boolean.class ? Boolean.TRUE : type == int.class ? 0 : null;
                });
        Binder binder = new Binder();
        // The proxy is attached to a local Binder under the projection interface descriptor, so a
        // lookup of that interface on the binder returns the proxy in-process, without IPC.
        binder.attachInterface(projection, "android.media.projection.IMediaProjection");
        Intent data = new Intent();
        // getMediaProjection reads the binder from this platform extra key, as the real consent
        // screen's result would carry it.
        data.putExtra("android.media.projection.extra.EXTRA_MEDIA_PROJECTION", binder);
        return data;
    }

    /** The recording settings: the test encoder, 1280x720 in landscape, no audio. */
    private void recordingSettings() {
        // Registers an encoder under the name the preferences select; it copies each input buffer
        // to the output unchanged.
        ShadowMediaCodec.addEncoder("test.avc.encoder", new ShadowMediaCodec.CodecConfig(1024, 1024, (in, out) -> out.put(in)));
        // Every value is stored as a string except the audio flag and the integer orientation,
        // which are written alongside its string form.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("video_codec_string", "test.avc.encoder")
                .putString("resolution_string", "1280x720").putString("framerate_string", "30").putString("iframe_interval_string", "1")
                .putString("video_bitrate_string", "Normal").putBoolean("with_audio", false)
                .putInt("orientation", 1).putString("orientation_string", "Landscape").commit();
    }

    @Test
    public void recordingWhoseFolderCannotBeMadeStopsTheProjection() throws Exception {
        recordingSettings();
        // A file stands where the app's folder goes.
        new File(Environment.getExternalStorageDirectory(), app.getString(R.string.folder_name)).createNewFile();
        ControlService service = startPanel(app, "right");
        // The spinners are set up directly here, without pulling the panel open, before recording
        // starts.
        service.initSpinners();
        List<String> calls = new ArrayList<>();
        service.startRecording(((MediaProjectionManager) app.getSystemService(Context.MEDIA_PROJECTION_SERVICE))
                .getMediaProjection(Activity.RESULT_OK, consent(calls)));
        // Failing to make the folder must stop the projection, which the proxy records as a "stop"
        // call.
        assertTrue(calls.contains("stop"));
    }

    @Test
    public void recordSlotRecordsTheScreenUntilStopAndKeepsTheVideo() throws Exception {
        recordingSettings();
        // A single saved kind-0 item with the record icon, so slot 11 becomes the record slot.
        app.getSharedPreferences("com.notification.ios13.applist.pref", Context.MODE_PRIVATE).edit().putString("com.notification.ios13.applist.db",
                "[{\"kind\":0,\"packageName\":\"default_screenshot\",\"label\":\"Record\",\"iconRes\":" + R.drawable.ic_record_audio + "}]").commit();
        ControlService service = startPanel(app, "right");
        // Any bindService call to ControlService now receives this service's own binder, so the
        // recording activity talks to the instance under test.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, ControlService.class), service.onBind(new Intent()));
        pullPanel(service);

        shadowOf(app).clearNextStartedActivities();
        service.controlCenterView.findViewById(R.id.bottom_container_11).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent start = shadowOf(app).getNextStartedActivity();
        assertEquals(StartRecordingActivity.class.getName(), start.getComponent().getClassName());
        // The activity is built from the intent the slot started, and its consent request is
        // answered RESULT_OK with the fake projection.
        StartRecordingActivity asker = Robolectric.buildActivity(StartRecordingActivity.class, start).setup().get();
        shadowOf(asker).receiveResult(shadowOf(asker).getNextStartedActivityForResult().intent, Activity.RESULT_OK, consent());
        waitFor(() -> service.recorder != null && service.recorder.virtualDisplay != null);
        assertTrue(asker.isFinishing());
        // The flag is false while a recording runs; it is checked again after the stop.
        assertFalse(service.prefs.getBoolean("star_recording", true));

        // The display's part: frames drawn into the encoder's input.
        MediaCodec codec = service.recorder.videoEncoder.encoder;
        for (int i = 0; i < 3; i++) {
            // Each frame waits until input buffer 0 is available again and empty, then 4 bytes are
            // queued with timestamps 0, 33000 and 66000 µs, about 30 fps.
            waitFor(() -> codec.getInputBuffer(0) != null && codec.getInputBuffer(0).position() == 0);
            codec.getInputBuffer(0).put(new byte[]{1, 2, 3, 4});
            codec.queueInputBuffer(0, 0, 4, i * 33_000L, 0);
        }
        // The muxer starts only after the encoder has produced output, which proves the frames
        // went through.
        waitFor(() -> service.recorder.muxerStarted);
        // The progress notification, updated each second, sounds only the first time.
        waitFor(() -> shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(2) != null);
        assertTrue((shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(2).flags
                & Notification.FLAG_ONLY_ALERT_ONCE) != 0);

        // The stop broadcast is limited to this app's package.
        app.sendBroadcast(new Intent("com.notification.ios13.action.STOP").setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        File videos = new File(Environment.getExternalStorageDirectory(), app.getString(R.string.folder_name) + "/My Video");
        File[] kept = videos.listFiles();
        assertEquals(1, kept.length);
        // The kept file's name ends with the chosen resolution, and the flag is back to true once
        // recording has stopped.
        assertTrue(kept[0].getName().endsWith("_1280x720.mp4"));
        assertTrue(kept[0].length() > 0);
        assertTrue(service.prefs.getBoolean("star_recording", false));
    }
}
