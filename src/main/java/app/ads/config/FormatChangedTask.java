/*
 * Runnable that delivers one encoder output-format change later; when run, it reads the holder's
 * callback at that moment and passes it the codec and new format, or drops the event if the
 * callback is null.
 */
package app.ads.config;

import android.media.MediaFormat;

public class FormatChangedTask implements Runnable {
    public final VideoEncoderSession.CallbackHolder holder;
    public final EncoderCore codec;
    public final MediaFormat format;

    public FormatChangedTask(VideoEncoderSession.CallbackHolder holder, EncoderCore codec, MediaFormat format) {
        this.holder = holder;
        this.codec = codec;
        this.format = format;
    }

    @Override
    public void run() {
        final EncoderCore.EncoderCallback cb = holder.callback;
        if (cb != null)
            cb.onOutputFormatChanged(codec, format);
    }
}
