/*
 * Robolectric tests for the Recording_Setting screen. The @Before step registers one fake AVC
 * encoder and one fake AAC encoder with ShadowMediaCodecList. Each test builds the activity, then
 * uses settle to wait until the encoder lookup has filled both codec spinners, and only then
 * drives the spinners and buttons. The first test checks the listed encoders, that a size the
 * encoder cannot take is refused and rolled back, and that the choices survive a reopen through
 * the default SharedPreferences. The second test checks that OK still finishes the screen after
 * the activity has been paused and stopped.
 */
package com.calrinia.ioscontrolcenter.phonecontrol.screennew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.calrinia.ioscontrolcenter.phonecontrol.AppOpenManager;
import com.calrinia.ioscontrolcenter.phonecontrol.FreshProcess;
import com.calrinia.ioscontrolcenter.phonecontrol.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowMediaCodecList;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class RecordingSettingTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** The device's encoders: an AVC one for sizes up to 1280 on a side, and an AAC one. */
    @Before
    public void deviceEncoders() {
        FreshProcess.start(app);
        MediaFormat avc = new MediaFormat();
        avc.setString(MediaFormat.KEY_MIME, MediaFormat.MIMETYPE_VIDEO_AVC);
        // The size range caps both sides at 1280, so 1280x720 fits while 1080x1920 fails on its
        // 1920 height; the resolution checks in the first test depend on this.
        avc.setString("size-range", "16x16-1280x1280");
        avc.setString("frame-rate-range", "1-60");
        avc.setString("bitrate-range", "1-40000000");
        MediaCodecInfo.CodecProfileLevel high = new MediaCodecInfo.CodecProfileLevel();
        high.profile = MediaCodecInfo.CodecProfileLevel.AVCProfileHigh;
        high.level = MediaCodecInfo.CodecProfileLevel.AVCLevel31;
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("test.avc.encoder").setIsEncoder(true)
                .setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder().setMediaFormat(avc).setIsEncoder(true)
                        .setProfileLevels(new MediaCodecInfo.CodecProfileLevel[]{high})
                        .setColorFormats(new int[]{MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface}).build()).build());
        MediaFormat aac = new MediaFormat();
        aac.setString(MediaFormat.KEY_MIME, MediaFormat.MIMETYPE_AUDIO_AAC);
        aac.setString("bitrate-range", "8000-320000");
        aac.setString("sample-rate-ranges", "44100,48000");
        aac.setString("max-channel-count", "2");
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("test.aac.encoder").setIsEncoder(true)
                .setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder().setMediaFormat(aac).setIsEncoder(true)
                        .setProfileLevels(new MediaCodecInfo.CodecProfileLevel[0]).build()).build());
    }

    /** Runs the main looper while the encoder lookup thread answers. */
    private static void settle(java.util.function.BooleanSupplier done) throws InterruptedException {
        // Polls for at most 1000 rounds. Each round advances the paused main looper by 50 ms of
        // fake time, then sleeps 5 ms of real time so the lookup thread can post its answer. If
        // done never holds, the loop gives up after about 5 s of sleeping without failing, and the
        // later assertions report the problem.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(5);
        }
        // A final idle runs tasks posted after the condition became true, which the loop would
        // otherwise leave queued.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Recording_Setting open() throws InterruptedException {
        Recording_Setting screen = Robolectric.buildActivity(Recording_Setting.class).setup().get();
        // Both codec adapters being non-null is the sign that the lookup has answered.
        settle(() -> screen.videoCodecSpinner.getAdapter() != null && screen.audioCodecSpinner.getAdapter() != null);
        return screen;
    }

    @Test
    public void settingsListTheEncodersSaveAChoiceRefuseAnUnsupportedSizeAndOkCloses() throws Exception {
        // The controller is kept so this instance can be paused, stopped and destroyed before the
        // screen is reopened.
        ActivityController<Recording_Setting> controller = Robolectric.buildActivity(Recording_Setting.class).setup();
        Recording_Setting screen = controller.get();
        settle(() -> screen.videoCodecSpinner.getAdapter() != null && screen.audioCodecSpinner.getAdapter() != null);
        assertEquals("test.avc.encoder", screen.videoCodecSpinner.getSelectedItem());
        assertEquals("test.aac.encoder", screen.audioCodecSpinner.getSelectedItem());
        // Position 1 must exist, since it is selected below and its saved value is checked after
        // reopening.
        assertTrue(screen.avcProfileSpinner.getAdapter().getCount() > 1);
        screen.avcProfileSpinner.setSelection(1);
        screen.findViewById(R.id.linear_bottom_view).performClick();

        // Spinner selection callbacks are posted to the main looper, so each setSelection is
        // followed by idle before its effects are checked.
        screen.resolutionSpinner.setSelection(2);
        shadowOf(Looper.getMainLooper()).idle();
        screen.resolutionSpinner.setSelection(3);
        shadowOf(Looper.getMainLooper()).idle();
        // Index 3 is 1080x1920 portrait, taller than the encoder's 1280 limit. The screen shows
        // this toast, moves the spinner back to index 2 (1280x720) and leaves the stored
        // "resolution" at 2.
        assertEquals("Your device unsupported size 1080x1920 (Portrait)", ShadowToast.getTextOfLatestToast());
        assertEquals("1280x720", screen.resolutionSpinner.getSelectedItem());
        assertEquals(2, PreferenceManager.getDefaultSharedPreferences(app).getInt("resolution", -1));

        screen.findViewById(R.id.okkbtn).performClick();
        // Finishing may depend on main-looper work, so settle polls until isFinishing holds.
        settle(screen::isFinishing);
        assertTrue(screen.isFinishing());
        // Destroying the first instance means the reopened screen can only get its state from what
        // was saved.
        controller.pause().stop().destroy();

        Recording_Setting reopened = open();
        assertEquals("1280x720", reopened.resolutionSpinner.getSelectedItem());
        // The profile spinner is checked on its own here, so this waits for its adapter before
        // reading the position.
        settle(() -> reopened.avcProfileSpinner.getAdapter() != null);
        assertEquals(1, reopened.avcProfileSpinner.getSelectedItemPosition());
        assertFalse(reopened.microphoneToggle.isChecked());
    }

    @Test
    public void okWhoseAdArrivesWithTheAppInTheBackgroundStillCloses() throws Exception {
        ActivityController<Recording_Setting> controller = Robolectric.buildActivity(Recording_Setting.class).setup();
        Recording_Setting screen = controller.get();
        // The screen is paused and stopped before OK is pressed. A second of fake time then lets
        // its posted work run while it is in the background.
        controller.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        screen.findViewById(R.id.okkbtn).performClick();
        settle(screen::isFinishing);
        assertTrue(screen.isFinishing());
        // The static flag AppOpenManager.isShowingAd must read false once the screen has finished.
        assertFalse(AppOpenManager.isShowingAd);
    }
}
