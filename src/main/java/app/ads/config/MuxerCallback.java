/*
 * Routes encoder events into ScreenRecorder. Encoder errors and failed sample writes are both
 * posted to the recorder's handler as message 2 with the exception attached. The first output
 * format is stored on the recorder before tryStartMuxer is called, and each output buffer goes to
 * writeSampleData.
 */
package app.ads.config;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Message;
import android.util.Log;

import app.recorder.screen.setting.config.RecorderUtils;

public class MuxerCallback extends EncoderCore.EncoderCallback {
    public final ScreenRecorder recorder;

    public MuxerCallback(ScreenRecorder sub) {
        this.recorder = sub;
    }

    @Override
    public void onError(EncoderHost encoder, Exception exception) {
        RecorderUtils.log("aaaa", "VideoEncoder ran into an error! ......" + exception);
        Message.obtain(this.recorder.handler, 2, exception).sendToTarget();
    }

    @Override
    public void onOutputFormatChanged(EncoderCore encoder, MediaFormat format) {
        // Only one format is accepted: once a video track exists or stopping is set, a further
        // format change throws.
        if (this.recorder.videoTrackIndex < 0 && !this.recorder.stopping) {
            this.recorder.outputFormat = format;
            this.recorder.tryStartMuxer();
            return;
        }
        throw new IllegalStateException("output format already changed!");
    }

    @Override
    public void onOutputBufferAvailable(EncoderCore encoder, int index, MediaCodec.BufferInfo info) {
        try {
            // Any exception here is caught and posted as message 2, like an encoder error.
            this.recorder.writeSampleData(index, info);
        } catch (Exception exception) {
            Log.e("aaaa", new StringBuilder("sdvasdvg").append(exception.getMessage()).toString());
            RecorderUtils.log("ScreenRecorder", "Muxer encountered an error! ......" + exception);
            Message.obtain(this.recorder.handler, 2, exception).sendToTarget();
        }
    }
}
