package app.ads.config;

import android.media.MediaCodecInfo;

/**
 * Immutable video encoder settings. codecName selects the codec in EncoderCore; profileLevel may be
 * null, and is then left to the encoder.
 */
public class VideoEncodeConfig {
    public final int width;
    public final int height;
    public final int bitRate;
    public final int frameRate;
    public final int iFrameInterval;
    public final String codecName;
    public final String mimeType;
    public final MediaCodecInfo.CodecProfileLevel profileLevel;

    public VideoEncodeConfig(int width, int height, int bitRate, int frameRate, int iFrameInterval, String codecName, String mimeType, MediaCodecInfo.CodecProfileLevel profileLevel) {
        this.width = width;
        this.height = height;
        this.bitRate = bitRate;
        this.frameRate = frameRate;
        this.iFrameInterval = iFrameInterval;
        this.codecName = codecName;
        this.mimeType = mimeType;
        this.profileLevel = profileLevel;
    }
}
