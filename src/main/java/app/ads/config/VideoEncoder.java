/*
 * Video encoder that takes its frames from a codec-created input Surface and builds its
 * MediaFormat from VideoEncodeConfig: size, surface colour format, bit rate, frame rate and
 * key-frame interval, plus profile and level when configured.
 */
package app.ads.config;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.view.Surface;

public class VideoEncoder extends EncoderCore {
    public VideoEncodeConfig config;
    public Surface inputSurface;

    public VideoEncoder(VideoEncodeConfig config) {
        super(config.codecName);
        this.config = config;
    }

    @Override
    public void setupInputSurface(MediaCodec codec) {
        // MediaCodec allows createInputSurface only after configure and before start, so this call
        // must fall between them.
        this.inputSurface = codec.createInputSurface();
    }

    @Override
    public MediaFormat createFormat() {
        MediaFormat format = MediaFormat.createVideoFormat(this.config.mimeType, this.config.width, this.config.height);
        // Frames come from the input surface.
        format.setInteger("color-format", MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
        format.setInteger(MediaFormat.KEY_BIT_RATE, this.config.bitRate);
        format.setInteger("frame-rate", this.config.frameRate);
        format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, this.config.iFrameInterval);
        MediaCodecInfo.CodecProfileLevel profileLevel = this.config.profileLevel;
        // Profile and level are set together and only when both are non-zero; otherwise the codec
        // picks its own.
        if (profileLevel != null && profileLevel.profile != 0 && this.config.profileLevel.level != 0) {
            format.setInteger("profile", this.config.profileLevel.profile);
            format.setInteger("level", this.config.profileLevel.level);
        }
        return format;
    }
}
