/*
 * Audio encoder that hands the configured codec name to EncoderCore and builds its MediaFormat
 * from AudioEncodeConfig: mime type, sample rate, channel count, the aac-profile key and bit rate.
 */
package app.ads.config;

import android.media.MediaFormat;

public class AudioEncoder extends EncoderCore {
    public final AudioEncodeConfig config;

    public AudioEncoder(AudioEncodeConfig config) {
        super(config.codecName);
        this.config = config;
    }

    @Override
    public MediaFormat createFormat() {
        MediaFormat format = MediaFormat.createAudioFormat(this.config.mimeType, this.config.sampleRate, this.config.channelCount);
        format.setInteger("aac-profile", this.config.profile);
        format.setInteger(MediaFormat.KEY_BIT_RATE, this.config.bitRate);
        return format;
    }
}
