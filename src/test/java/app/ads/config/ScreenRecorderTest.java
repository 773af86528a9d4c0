package app.ads.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.projection.IMediaProjection;
import android.media.projection.MediaProjection;
import android.os.HandlerThread;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaCodec;

import java.io.File;
import java.lang.reflect.Proxy;

@RunWith(RobolectricTestRunner.class)
public class ScreenRecorderTest {
    /** Robolectric gives no MediaProjection: this one is made by the test over a system side that accepts every call. */
    public static MediaProjection projection(Application app) {
        IMediaProjection system = (IMediaProjection) Proxy.newProxyInstance(IMediaProjection.class.getClassLoader(),
                new Class<?>[]{IMediaProjection.class}, (proxy, method, args) -> {
                    Class<?> type = method.getReturnType();
                    return type == boolean.class ? Boolean.TRUE : type == int.class ? 0 : null;
                });
        return new MediaProjection(app, system);
    }

    static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 2000 && !condition.getAsBoolean(); i++) {
            Thread.sleep(5);
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void recordingWritesTheConfiguredVideoUntilStopped() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowMediaCodec.addEncoder("video/avc", new ShadowMediaCodec.CodecConfig(1024, 1024, (in, out) -> out.put(in)));
        File file = new File(app.getCacheDir(), "rec.mp4");
        VideoEncodeConfig config = new VideoEncodeConfig(720, 1280, 4_000_000, 30, 1, "video/avc", "video/avc", null);
        ScreenRecorder recorder = new ScreenRecorder(config, null, 1, projection(app), file.getAbsolutePath());
        final Throwable[] ended = new Throwable[1];
        recorder.callback = new ScreenRecorder.RecordingCallback() {
            @Override
            public void onStop(Throwable error) {
                ended[0] = error;
                if (error != null) error.printStackTrace();
            }
        };
        recorder.handlerThread = new HandlerThread("ScreenRecorder");
        recorder.handlerThread.start();
        recorder.handler = recorder.new RecorderHandler(recorder.handlerThread.getLooper());
        recorder.handler.sendEmptyMessage(0);
        waitFor(() -> recorder.virtualDisplay != null);

        // The display's part: frames drawn into the encoder's input (Robolectric's codec offers one buffer at a time).
        MediaCodec codec = recorder.videoEncoder.encoder;
        for (int i = 0; i < 3; i++) {
            waitFor(() -> codec.getInputBuffer(0) != null && codec.getInputBuffer(0).position() == 0);
            codec.getInputBuffer(0).put(new byte[]{1, 2, 3, 4});
            codec.queueInputBuffer(0, 0, 4, i * 33_000L, 0);
        }
        waitFor(() -> recorder.muxerStarted);
        MediaFormat written = recorder.outputFormat;
        assertEquals("video/avc", written.getString(MediaFormat.KEY_MIME));
        assertEquals(720, written.getInteger(MediaFormat.KEY_WIDTH));
        assertEquals(1280, written.getInteger(MediaFormat.KEY_HEIGHT));
        assertEquals(4_000_000, written.getInteger(MediaFormat.KEY_BIT_RATE));

        recorder.d();
        assertFalse(recorder.handlerThread.isAlive());
        assertTrue(file.length() > 0);
    }
}
