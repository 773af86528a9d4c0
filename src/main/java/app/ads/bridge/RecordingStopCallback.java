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
     * Starts at 0 for each new callback; nothing in this class advances it.
     */
    public long position;

    public RecordingStopCallback(ControlService service, File file) {
        this.service = service;
        this.file = file;
        this.position = 0;
    }
}
