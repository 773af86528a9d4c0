package app.ads.config;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Handler;

import java.io.IOException;

/**
 * A MediaCodec encoder chosen by name and run in asynchronous mode. Subclasses give the format and
 * may set up an input surface between configure and start; the codec's events reach the callback on
 * the given handler.
 */
public abstract class EncoderCore implements EncoderHost {
    public final String codecName;
    public MediaCodec encoder;
    public VideoEncoderSession session;

    public EncoderCore(String codecName) {
        this.codecName = codecName;
    }

    public abstract MediaFormat createFormat();

    public void setupInputSurface(MediaCodec codec) {
    }

    public void prepare(EncoderCallback callback, Handler handler) throws IOException {
        encoder = MediaCodec.createByCodecName(codecName);
        session = new VideoEncoderSession(this, callback, handler);
        encoder.setCallback(session);
        encoder.configure(createFormat(), null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        setupInputSurface(encoder);
        encoder.start();
    }

    /** Stops delivering events, then stops and releases the codec. */
    public void release() {
        if (session != null) {
            session.holder.callback = null;
        }
        if (encoder != null) {
            try {
                encoder.stop();
            } catch (IllegalStateException ignored) {
            }
            encoder.release();
            encoder = null;
        }
    }

    public abstract static class EncoderCallback implements EncoderHost.ErrorListener {
        public void onInputBufferAvailable(EncoderCore encoder, int index) {
        }

        public abstract void onOutputFormatChanged(EncoderCore encoder, MediaFormat format);

        public abstract void onOutputBufferAvailable(EncoderCore encoder, int index, MediaCodec.BufferInfo info);
    }
}
