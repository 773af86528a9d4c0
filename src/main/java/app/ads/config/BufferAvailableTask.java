/*
 * Runnable that delivers one encoder output-buffer event later: it captures the codec, buffer
 * index and buffer info, and when run it looks up the holder's current callback, dropping the
 * event if none is set by then.
 */
package app.ads.config;

import android.media.MediaCodec;

public class BufferAvailableTask implements Runnable {
    public final VideoEncoderSession.CallbackHolder holder;
    public final EncoderCore codec;
    public final int bufferIndex;
    public final MediaCodec.BufferInfo bufferInfo;

    public BufferAvailableTask(VideoEncoderSession.CallbackHolder holder, EncoderCore codec, int bufferIndex, MediaCodec.BufferInfo bufferInfo) {
        this.holder = holder;
        this.codec = codec;
        this.bufferIndex = bufferIndex;
        this.bufferInfo = bufferInfo;
    }

    @Override
    public void run() {
        final EncoderCore.EncoderCallback cb = holder.callback;
        if (cb != null)
            cb.onOutputBufferAvailable(codec, bufferIndex, bufferInfo);
    }
}
