/*
 * Runs as a foreground service for a single capture. onStartCommand promotes the service, rebuilds
 * the MediaProjection from the result code and data extras, registers ProjectionStopCallback, and
 * mirrors the screen into the ImageReader surface of a ScreenshotReader built on this service.
 * captureSaved is the exit path: it reports the path and stops the service.
 */
package com.calrinia.ioscontrolcenter.phonecontrol;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.view.WindowManager;

import java.io.File;

import app.ads.ProjectionStopCallback;
import app.ads.ScreenshotReader;

/**
 * Takes one screenshot with the consent that ControlService hands on (command 5): a virtual display
 * of the projection feeds ScreenshotReader, the PNG is saved, and the finish.capture broadcast
 * tells TakeScreenShotActivity where it is.
 */
public class ScreenshotService extends Service {
    public WindowManager windowManager;
    public Handler handler;
    public ToneGenerator toneGenerator;
    public MediaProjection mediaProjection;
    public VirtualDisplay virtualDisplay;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // startForeground runs before any other work, because a service started with
        // startForegroundService must call it soon; from O on the notification also needs a
        // channel, created here with low importance.
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder = new Notification.Builder(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel("screenshot", getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
            builder = new Notification.Builder(this, "screenshot");
        }
        startForeground(146, builder.setSmallIcon(R.drawable.logo_128).setContentTitle(getString(R.string.app_name)).build());

        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        handler = new Handler();
        // Plays on the notification stream at volume 100 on its 0 to 100 scale.
        toneGenerator = new ToneGenerator(AudioManager.STREAM_NOTIFICATION, 100);
        mediaProjection = ((MediaProjectionManager) getSystemService(Context.MEDIA_PROJECTION_SERVICE)).getMediaProjection(
                intent.getIntExtra("com.notification.ios13.controlservice.media.result.bundle", 0),
                (Intent) intent.getParcelableExtra("com.notification.ios13.controlservice.media.data.bundle"));
        ScreenshotReader reader = new ScreenshotReader(this);
        mediaProjection.registerCallback(new ProjectionStopCallback(this), handler);
        // The display is sized by the reader's width and height and draws into the reader's
        // surface; handler, created on the thread running onStartCommand, receives both the
        // display and projection-stop callbacks.
        virtualDisplay = mediaProjection.createVirtualDisplay("screenshot", reader.width, reader.height,
                getResources().getDisplayMetrics().densityDpi, DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR,
                reader.imageReader.getSurface(), null, handler);
        // Not recreated after being killed; the projection consent exists only in the extras of
        // this intent.
        return START_NOT_STICKY;
    }

    /** The screenshot is on disk: the screen that asked for it is told where, and the service ends. */
    public void captureSaved(File file) {
        // The path is broadcast before stopping, and stopForeground(true) also removes the
        // notification.
        sendBroadcast(new Intent("com.notification.ios13.controlcenter.finish.capture").putExtra("CapturedFileUrl", file.getAbsolutePath()));
        stopForeground(true);
        stopSelf();
    }
}
