/*
 * Immutable set of audio encoder settings: codec name, mime type, bit rate, sample rate, channel
 * count and profile. toString prints every field.
 */
package app.ads.config;

public class AudioEncodeConfig {
    public final int bitRate;
    public final int channelCount;
    public final String codecName;
    public final String mimeType;
    public final int profile;
    public final int sampleRate;

    /**
     * Argument order differs from field order: bitRate comes before sampleRate and channelCount.
     */
    public AudioEncodeConfig(String codecName, String mimeType, int bitRate, int sampleRate, int channelCount, int profile) {
        this.codecName = codecName;
        this.mimeType = mimeType;
        this.bitRate = bitRate;
        this.sampleRate = sampleRate;
        this.channelCount = channelCount;
        this.profile = profile;
    }

    @Override
    public String toString() {
        return "AudioEncodeConfig{codecName='" + this.codecName + "', mimeType='" + this.mimeType + "', bitRate=" + this.bitRate + ", sampleRate=" + this.sampleRate + ", channelCount=" + this.channelCount + ", profile=" + this.profile + '}';
    }
}
