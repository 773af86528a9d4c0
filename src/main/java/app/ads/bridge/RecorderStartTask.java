/*
 * Starts the screen recorder's background thread. If service.recorder already has a handler
 * thread, it throws IllegalStateException. Otherwise it starts a thread named ScreenRecorder,
 * binds a RecorderHandler to that thread's looper, and sends it message 0.
 */
package app.ads.bridge;

import android.os.HandlerThread;
import android.util.Log;

import com.calrinia.ioscontrolcenter.phonecontrol.controlservice.ControlService;

/**
 * Задача запуска потока записи экрана
 */
public class RecorderStartTask implements Runnable {
    public final ControlService service;

    public RecorderStartTask(ControlService service) {
        this.service = service;
    }

    @Override
    public void run() {
        // Only one recorder thread may exist at a time, so handlerThread must be null again before
        // this can run a second time.
        if (this.service.recorder.handlerThread != null) {
            Log.e("aaaa","dzdsssssssdd");
            throw new IllegalStateException();
        }
        this.service.recorder.handlerThread = new HandlerThread("ScreenRecorder");
        this.service.recorder.handlerThread.start();
        // A HandlerThread's looper exists only after start(), so the handler is created after the
        // thread starts.
        this.service.recorder.handler = this.service.recorder.new RecorderHandler(this.service.recorder.handlerThread.getLooper());
        this.service.recorder.handler.sendEmptyMessage(0);
    }
}
