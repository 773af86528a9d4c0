/*
 * Forwards the codec's asynchronous events onto the recorder's handler, so every encoder event
 * runs on one thread in posting order. Input and error events are wrapped in inline runnables.
 * Output buffers and format changes are passed to BufferAvailableTask and FormatChangedTask, which
 * are given the same holder and core.
 */
package app.ads.config;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Handler;

/**
 * The codec's callback: each event is handed to the encoder callback on the recorder's handler.
 * The callback is read when the event runs, so clearing it drops events still pending.
 */
public class VideoEncoderSession extends MediaCodec.Callback {
    public final EncoderCore core;
    /**
     * EncoderCore.release() sets holder.callback to null; every queued runnable reads it again
     * when it runs.
     */
    public final CallbackHolder holder = new CallbackHolder();
    public final Handler handler;

    public VideoEncoderSession(EncoderCore core, EncoderCore.EncoderCallback callback, Handler handler) {
        this.core = core;
        // The callback sits in a shared holder rather than a field of this object, so it can be
        // cleared after the codec has been handed this session.
        this.holder.callback = callback;
        this.handler = handler;
    }

    public static class CallbackHolder {
        public EncoderCore.EncoderCallback callback;
    }

    @Override
    public void onInputBufferAvailable(MediaCodec codec, final int index) {
        // The index is captured as final for the runnable; the codec buffer stays owned by the
        // codec until the callback queues it.
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Read once into a local, so the null check and the call use the same value even
                // if release() clears it meanwhile.
                EncoderCore.EncoderCallback cb = holder.callback;
                if (cb != null) {
                    cb.onInputBufferAvailable(core, index);
                }
            }
        });
    }

    @Override
    public void onOutputBufferAvailable(MediaCodec codec, int index, MediaCodec.BufferInfo info) {
        handler.post(new BufferAvailableTask(holder, core, index, info));
    }

    @Override
    public void onError(MediaCodec codec, final MediaCodec.CodecException e) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                EncoderCore.EncoderCallback cb = holder.callback;
                if (cb != null) {
                    // Passes the encoder core, which implements EncoderHost, so onError sees which
                    // encoder failed.
                    cb.onError(core, e);
                }
            }
        });
    }

    @Override
    public void onOutputFormatChanged(MediaCodec codec, MediaFormat format) {
        // The format is handed over unchanged; the recorder keeps it until the muxer can add the
        // track.
        handler.post(new FormatChangedTask(holder, core, format));
    }
}
