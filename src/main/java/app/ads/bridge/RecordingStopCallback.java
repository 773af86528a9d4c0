package app.ads.bridge;

import app.ads.config.ScreenRecorder;

import com.calrinia.ioscontrolcenter.phonecontrol.controlservice.ControlService;

import java.io.File;

/**
 * Обратный вызов записи экрана, связанный с файлом
 */
public class RecordingStopCallback implements ScreenRecorder.RecordingCallback {
    public final ControlService service;
    public final File file;
    /**
     * The first frame's presentation time: 0 until the recording writes its first frame.
     */
    public long position;

    public RecordingStopCallback(ControlService service, File file) {
        this.service = service;
        this.file = file;
        this.position = 0;
    }

    /** The progress notification shows the time recorded so far. */
    @Override
    public void onRecording(long presentationTimeUs) {
        if (position <= 0) {
            position = presentationTimeUs;
        }
        service.notificationHelper.showRecordingProgress(presentationTimeUs - position);
    }
}
