/*
 * Robolectric test of a recording started from the panel with a "3 sec" countdown. A fake encoder
 * registered with ShadowMediaCodec and preferences naming it let recording proceed. Recording
 * first starts CountdownOverlayService, whose text shows 3, 2, then 1, and which then broadcasts
 * the SECOND_TIME_CALL action exactly once. Only after that does the recorder obtain its virtual
 * display.
 */
package com.calrinia.ioscontrolcenter.phonecontrol.controlservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.media.projection.MediaProjectionManager;
import android.os.Looper;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowMediaCodec;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.ads.config.CountdownOverlayService;
import app.control.prefs.EdgeGestureOverlay;

@RunWith(RobolectricTestRunner.class)
public class CountdownTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void chosenCountdownCountsThreeTwoOneThenRecords() throws Exception {
        // Registers an encoder under the name the video_codec_string preference names, with a 1024
        // by 1024 codec config whose processing copies input to output.
        ShadowMediaCodec.addEncoder("test.avc.encoder", new ShadowMediaCodec.CodecConfig(1024, 1024, (in, out) -> out.put(in)));
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("video_codec_string", "test.avc.encoder")
                .putString("resolution_string", "1280x720").putString("framerate_string", "30").putString("iframe_interval_string", "1")
                .putString("video_bitrate_string", "Normal").putString("countdown_string", "3 sec").putBoolean("with_audio", false).commit();
        EdgeGestureOverlay.containerView = null;
        ControlService panel = ControlPanelTest.startPanel(app, "right");
        // Clears the panel's own start so that the next started service is the countdown overlay.
        shadowOf(app).clearStartedServices();
        panel.initSpinners();
        panel.startRecording(((MediaProjectionManager) app.getSystemService(Context.MEDIA_PROJECTION_SERVICE))
                .getMediaProjection(Activity.RESULT_OK, RecordFromPanelTest.consent()));
        // Right after startRecording there is no handler thread yet, because recording waits for
        // the countdown.
        assertNull(panel.recorder.handlerThread);

        Intent countdown = shadowOf(app).getNextStartedService();
        assertEquals(CountdownOverlayService.class.getName(), countdown.getComponent().getClassName());
        // The overlay service is created and sent its start command directly, which keeps this
        // instance available for reading countdownText.
        CountdownOverlayService overlay = Robolectric.buildService(CountdownOverlayService.class, countdown).create().get();
        overlay.onStartCommand(countdown, 0, 1);
        // The timer's first message comes a moment after its start, as on a device: its last tick
        // then finds under a second left.
        ShadowSystemClock.advanceBy(Duration.ofMillis(1));
        shadowOf(Looper.getMainLooper()).idle();
        List<String> shown = new ArrayList<>();
        // Samples the text once per second of looper time, five times, and keeps each non-empty
        // value that differs from the last one kept. Only the last three kept values must be 3, 2
        // and 1, so an extra earlier value is allowed.
        for (int second = 0; second < 5; second++) {
            String text = overlay.countdownText.getText().toString();
            if (!text.isEmpty() && (shown.isEmpty() || !shown.get(shown.size() - 1).equals(text))) {
                shown.add(text);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        assertEquals(List.of("3", "2", "1"), shown.subList(shown.size() - 3, shown.size()));
        // Counts the SECOND_TIME_CALL broadcasts. Exactly one must have been sent when the
        // countdown ends.
        int ends = 0;
        for (Intent sent : shadowOf(app).getBroadcastIntents()) {
            if ("com.ioscontrol.centerpanel.action.SECOND_TIME_CALL".equals(sent.getAction())) ends++;
        }
        assertEquals(1, ends);
        // Waits until the recorder has its virtual display, then stops the recording the test
        // started.
        RecordFromPanelTest.waitFor(() -> panel.recorder.virtualDisplay != null);
        panel.stopRecording();
    }
}
