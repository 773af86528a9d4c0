/*
 * record(), run by message 0, opens the muxer, prepares the video and the optional audio encoder,
 * and points a virtual display at the video input surface. Encoder events arrive on the same
 * handler, so all shared state (formats, track indexes, muxerStarted, the pending lists) is
 * touched from one thread. Output that comes before both formats are known is held in the pending
 * lists, then replayed once tryStartMuxer starts the muxer. stop() sets stopping and sends message
 * 1, which releases everything, calls onStop and quits the looper; stop() then waits on
 * handlerThread.
 */
package app.ads.config;

import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.media.MediaRecorder;
import android.media.projection.MediaProjection;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;

/**
 * Records the screen into an MP4: the video encoder's input surface backs a virtual display of the
 * projection, the microphone feeds the audio encoder when an audio config is given, and a muxer
 * writes both tracks once their formats are known. Its work runs on handlerThread: message 0 starts,
 * 1 stops, 2 stops after an error (obj).
 */
public class ScreenRecorder {
    public final VideoEncodeConfig videoConfig;
    public final AudioEncodeConfig audioConfig;
    public final int dpi;
    public final MediaProjection projection;
    public final String dstPath;

    public RecordingCallback callback;
    public HandlerThread handlerThread;
    public RecorderHandler handler;

    public VideoEncoder videoEncoder;
    public AudioEncoder audioEncoder;
    public AudioRecord microphone;
    public MediaMuxer muxer;
    public VirtualDisplay virtualDisplay;

    public MediaFormat outputFormat;
    public MediaFormat audioOutputFormat;
    /**
     * -1 until tryStartMuxer gets the index from addTrack; the audio index stays -1 when no audio
     * is recorded.
     */
    public int videoTrackIndex = -1;
    public int audioTrackIndex = -1;
    /**
     * Set only in tryStartMuxer, after muxer.start(); release() reads it to decide whether
     * muxer.stop() may be called.
     */
    public boolean muxerStarted;
    /**
     * Once true, audio input queues end-of-stream, the muxer is not started, and the projection's
     * onStop sends no further stop message.
     */
    public boolean stopping;
    /** Output buffers that came before the muxer started: {video 1 or audio 0, index} with their info. */
    public final ArrayList<int[]> pendingBuffers = new ArrayList<>();
    /**
     * Kept in step with pendingBuffers: entry i of one belongs to entry i of the other.
     */
    public final ArrayList<MediaCodec.BufferInfo> pendingInfos = new ArrayList<>();

    public ScreenRecorder(VideoEncodeConfig video, AudioEncodeConfig audio, int dpi, MediaProjection projection, String dstPath) {
        this.videoConfig = video;
        this.audioConfig = audio;
        this.dpi = dpi;
        this.projection = projection;
        this.dstPath = dstPath;
    }

    /** Told about the recording's start, its progress and its end (with the error, if any). */
    public interface RecordingCallback {
        default void onRecording(long presentationTimeUs) {
        }

        default void onStop(Throwable error) {
        }
    }

    public class RecorderHandler extends Handler {
        public RecorderHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            // Case 0 breaks only on success; when record() throws, control falls through into
            // cases 1 and 2.
            switch (msg.what) {
                case 0:
                    try {
                        record();
                        break;
                    } catch (Exception e) {
                        // The exception travels in msg.obj, so onStop receives it; a plain stop
                        // message 1 carries a null obj.
                        msg.obj = e;
                    }
                    // A failed start ends like an error.
                case 1:
                case 2:
                    // Frees the display, encoders, microphone, muxer and projection before the
                    // callback hears of the stop.
                    release();
                    if (callback != null) {
                        callback.onStop((Throwable) msg.obj);
                    }
                    // Ends the looper, so the thread behind it can finish; stop() waits for
                    // handlerThread in join().
                    getLooper().quit();
                    break;
            }
        }
    }

    public void record() throws IOException {
        // Creating the muxer opens dstPath; an IOException here reaches case 0's catch and ends
        // the recording with that error.
        muxer = new MediaMuxer(dstPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
        videoEncoder = new VideoEncoder(videoConfig);
        // Video output, format and error events go to MuxerCallback on this handler.
        videoEncoder.prepare(new MuxerCallback(this), handler);
        if (audioConfig != null) {
            // Only two channels selects stereo; any other count records mono.
            int channelMask = audioConfig.channelCount == 2 ? AudioFormat.CHANNEL_IN_STEREO : AudioFormat.CHANNEL_IN_MONO;
            int bufferSize = AudioRecord.getMinBufferSize(audioConfig.sampleRate, channelMask, AudioFormat.ENCODING_PCM_16BIT);
            // If getMinBufferSize returns 3,528, max(3528, 4096)*2 = 8,192 bytes are asked for.
            // Its negative error codes also end up as 8,192.
            microphone = new AudioRecord(MediaRecorder.AudioSource.MIC, audioConfig.sampleRate, channelMask, AudioFormat.ENCODING_PCM_16BIT, Math.max(bufferSize, 4096) * 2);
            microphone.startRecording();
            audioEncoder = new AudioEncoder(audioConfig);
            audioEncoder.prepare(new EncoderCore.EncoderCallback() {
                @Override
                public void onInputBufferAvailable(EncoderCore encoder, int index) {
                    ByteBuffer buffer = encoder.encoder.getInputBuffer(index);
                    // While stopping, nothing is read and an empty buffer goes in. A negative read
                    // result, an error code, is clamped to 0 so the queued size stays valid.
                    int read = stopping ? 0 : Math.max(microphone.read(buffer, buffer.remaining()), 0);
                    // Timestamps are wall-clock microseconds from System.nanoTime. The
                    // end-of-stream flag is set exactly when stopping is true.
                    encoder.encoder.queueInputBuffer(index, 0, read, System.nanoTime() / 1000,
                            stopping ? MediaCodec.BUFFER_FLAG_END_OF_STREAM : 0);
                }

                @Override
                public void onOutputFormatChanged(EncoderCore encoder, MediaFormat format) {
                    audioOutputFormat = format;
                    tryStartMuxer();
                }

                @Override
                public void onOutputBufferAvailable(EncoderCore encoder, int index, MediaCodec.BufferInfo info) {
                    writeOrKeep(0, index, info);
                }

                @Override
                public void onError(EncoderHost encoder, Exception e) {
                    // Audio codec errors post message 2 with the exception, ending the recording
                    // through the same stop path.
                    Message.obtain(handler, 2, e).sendToTarget();
                }
            }, handler);
        }
        // Registered on the same handler, so a projection stop is handled in order with the other
        // messages.
        projection.registerCallback(new MediaProjection.Callback() {
            @Override
            public void onStop() {
                // The projection was taken away: the recording ends.
                if (!stopping) {
                    // Skipped once stopping, so the projection.stop() inside release() does not
                    // queue a second stop.
                    handler.sendEmptyMessage(1);
                }
            }
        }, handler);
        // Created last, after both encoders are prepared, with the video encoder's input surface
        // as the display's target.
        virtualDisplay = projection.createVirtualDisplay("ScreenRecorder-display", videoConfig.width, videoConfig.height, dpi,
                DisplayManager.VIRTUAL_DISPLAY_FLAG_PUBLIC, videoEncoder.inputSurface, null, null);
    }

    /** Starts the muxer once the video format, and the audio format when recording audio, are known. */
    public void tryStartMuxer() {
        // Example with audio: the video format arrives first and audioOutputFormat is still null,
        // so it returns; the later audio format call passes every check and starts the muxer.
        if (muxerStarted || stopping || outputFormat == null || (audioEncoder != null && audioOutputFormat == null)) {
            return;
        }
        // Tracks must all be added before muxer.start(), so both formats are added together here.
        videoTrackIndex = muxer.addTrack(outputFormat);
        if (audioEncoder != null) {
            audioTrackIndex = muxer.addTrack(audioOutputFormat);
        }
        muxer.start();
        muxerStarted = true;
        // muxerStarted is already true, so each replayed buffer is written and released instead of
        // being kept again.
        for (int i = 0; i < pendingBuffers.size(); i++) {
            writeOrKeep(pendingBuffers.get(i)[0], pendingBuffers.get(i)[1], pendingInfos.get(i));
        }
        // Both lists are cleared together after the replay, keeping their indexes paired.
        pendingBuffers.clear();
        pendingInfos.clear();
    }

    /** Writes a video encoder output buffer into the file. */
    public void writeSampleData(int outputBufferIndex, MediaCodec.BufferInfo info) {
        writeOrKeep(1, outputBufferIndex, info);
    }

    /**
     * video is 1 for the video encoder and 0 for the audio encoder; it picks both the codec and
     * the track.
     */
    public void writeOrKeep(int video, int index, MediaCodec.BufferInfo info) {
        // Until the muxer starts, the codec buffer stays unreleased and only its index and info
        // are kept for the replay.
        if (!muxerStarted) {
            pendingBuffers.add(new int[]{video, index});
            pendingInfos.add(info);
            return;
        }
        MediaCodec codec = video == 1 ? videoEncoder.encoder : audioEncoder.encoder;
        ByteBuffer buffer = codec.getOutputBuffer(index);
        // Codec-config buffers are skipped, since the format given to addTrack already carries
        // that data. Empty buffers, such as a bare end-of-stream, are skipped too.
        if ((info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) == 0 && info.size > 0 && buffer != null) {
            // position and limit bound the buffer to this sample's bytes.
            buffer.position(info.offset);
            buffer.limit(info.offset + info.size);
            muxer.writeSampleData(video == 1 ? videoTrackIndex : audioTrackIndex, buffer, info);
            // Progress is reported for video samples only, with their presentation time in
            // microseconds.
            if (video == 1 && callback != null) {
                callback.onRecording(info.presentationTimeUs);
            }
        }
        // Released whether or not it was written, returning the buffer to the codec.
        codec.releaseOutputBuffer(index, false);
    }

    /** Stops the recording and waits until the file is closed. */
    public void stop() {
        // Set before the message, so input callbacks already queued send end-of-stream and the
        // muxer is not started late.
        stopping = true;
        // sendEmptyMessage fails once the looper has quit; then nothing is waited for and nothing
        // is released a second time.
        if (handler != null && handler.sendEmptyMessage(1)) {
            try {
                handlerThread.join();
            } catch (InterruptedException e) {
                // Keeps the caller's interrupt status after giving up the wait.
                Thread.currentThread().interrupt();
            }
        } else if (handler == null) {
            // With no handler, record() never ran on a thread, so whatever exists is released on
            // the caller's thread.
            release();
        }
    }

    /**
     * The display goes first so no frame reaches an encoder being released. Next come the
     * encoders, the microphone and the muxer, and last the projection.
     */
    public void release() {
        stopping = true;
        if (virtualDisplay != null) {
            virtualDisplay.release();
            virtualDisplay = null;
        }
        if (videoEncoder != null) {
            videoEncoder.release();
            videoEncoder = null;
        }
        if (audioEncoder != null) {
            audioEncoder.release();
            audioEncoder = null;
        }
        if (microphone != null) {
            microphone.stop();
            microphone.release();
            microphone = null;
        }
        if (muxer != null) {
            try {
                // muxer.stop() runs only if the muxer was started; the IllegalStateException it
                // can throw is ignored so release() still completes.
                if (muxerStarted) {
                    muxer.stop();
                }
            } catch (IllegalStateException ignored) {
            }
            muxer.release();
            muxer = null;
        }
        // Stopping the projection fires its onStop callback, which stopping already set keeps from
        // queuing another stop.
        projection.stop();
    }
}
