/*
 * Creates or reuses the low-importance "background" channel and posts notification 145 with the
 * given title and text. Tapping it opens MainActivity in a new task.
 */
package app.common.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.calrinia.ioscontrolcenter.phonecontrol.MainActivity;
import com.calrinia.ioscontrolcenter.phonecontrol.R;

/**
 * The "running in background" notification (id 145) that the control panel's services post from
 * API 26 on; tapping it opens MainActivity.
 */
public class ServiceNotifier {
    public static final int NOTIFICATION_ID = 145;

    public static void showNotification(Context context, String title, String text) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Creating a channel whose id already exists does not make a second channel; the title is
        // used as the channel's name.
        manager.createNotificationChannel(new NotificationChannel("background", title, NotificationManager.IMPORTANCE_LOW));
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent for every call and
        // updates it in place.
        PendingIntent open = PendingIntent.getActivity(context, 0,
                new Intent(context, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK), PendingIntent.FLAG_UPDATE_CURRENT);
        // The fixed id means each call replaces the previous notification instead of adding
        // another.
        manager.notify(NOTIFICATION_ID, new Notification.Builder(context, "background")
                .setSmallIcon(R.drawable.logo_128)
                .setContentTitle(title)
                .setContentText(text)
                .setContentIntent(open)
                .build());
    }
}
