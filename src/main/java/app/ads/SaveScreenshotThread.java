package app.ads;

import android.media.MediaScannerConnection;
import android.util.Log;

import com.calrinia.ioscontrolcenter.phonecontrol.ScreenshotService;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

// save the screenshot, named with its capture time, in the app's external files dir and register it with the media scanner
public class SaveScreenshotThread extends Thread {
    public final ScreenshotService service;
    public final byte[] imageData;

    public SaveScreenshotThread(final ScreenshotService service, final byte[] imageData) {
        super();
        this.service = service;
        this.imageData = imageData;
    }

    @Override
    public void run() {
        // The capture time names the file, so each capture keeps a file of its own.
        File file = new File(service.getExternalFilesDir(null), "screenshot-" + new SimpleDateFormat("dd-MM-yyyy_HH-mm-ss-SSS", Locale.US).format(new Date()) + ".png");
        try {
            // Flush and sync come before close so the bytes are on disk before the media scanner
            // reads the file.
            try (FileOutputStream fos = new FileOutputStream(file)) {
                fos.write(imageData);
                fos.flush();
                fos.getFD().sync();
            }

            MediaScannerConnection.scanFile(service, new String[] {file.getAbsolutePath()},
                    new String[] {"image/png"}, null);
            service.captureSaved(file);
        } catch (Exception e) {
            // Any failure, including the scan request, is only logged, and the caller gets no
            // signal.
            Log.e(SaveScreenshotThread.class.getSimpleName(), "Exception writing out screenshot", e);
        }
    }
}
