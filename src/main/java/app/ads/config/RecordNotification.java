/*
 * Posts recording notifications through the Context it wraps. The constructor registers the
 * "Recording" channel on Android 8.0 (API 26) and above, and the NotificationManager is fetched
 * lazily and cached. showRecordingProgress can be called as often as needed: it refreshes
 * notification id 2 at most about once a second and attaches a Stop action that sends a broadcast
 * to this package. showStopNotification posts a separate notification with id 0.
 */
package app.ads.config;

import android.annotation.SuppressLint;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;
import android.text.format.DateUtils;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.calrinia.ioscontrolcenter.phonecontrol.MainActivity;
import com.calrinia.ioscontrolcenter.phonecontrol.R;

@SuppressLint("WrongConstant")
public class RecordNotification extends ContextWrapper {
    /**
     * This field is null until getNotificationManager first runs, so read it through that getter.
     */
    public NotificationManager notificationManager ;


    /**
     * Holds the elapsedRealtime of the last posted progress update, and is 0 before the first one.
     */
    public long lastNotifyTime = 0;

    public RecordNotification(Context base) {
        super(base);
        notificationManager=null;
        // On API 26 and above, notifications posted to a channel id that was never created are not
        // shown, which is why the channel is registered in the constructor before any notify call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Create the NotificationChannel
            NotificationChannel mChannel =
                    new NotificationChannel("Recording", "Screen Recorder Notifications", NotificationManager.IMPORTANCE_DEFAULT);
            mChannel.setShowBadge(false);
            getNotificationManager().createNotificationChannel(mChannel);
        }
    }

    public NotificationManager getNotificationManager() {
        if (notificationManager==null){
            notificationManager=(NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        }
        return notificationManager;
    }
    public void showRecordingProgress(long timeUs) {
        // This throttles updates: a call within 1000 ms of the last posted update returns at once,
        // so with calls every 0.4 s only every third call posts.
        if (SystemClock.elapsedRealtime() - lastNotifyTime < 1000) {
            return;

        }

        // timeUs is in microseconds, so 65,000,000 becomes 65 seconds and formatElapsedTime shows
        // it as 01:05.
        long seconds = timeUs / 1000000;
        // setPackage limits the Stop broadcast to receivers in this app, and FLAG_ONE_SHOT lets
        // the PendingIntent fire only once.
        Intent intentStop = new Intent("com.notification.ios13.action.STOP").setPackage(getPackageName());
        PendingIntent piStop = PendingIntent.getBroadcast(this, 1, intentStop, PendingIntent.FLAG_ONE_SHOT);
        RemoteViews v=new RemoteViews(getPackageName(), R.layout.notification_view_two);
        v.setTextViewText( R.id.txt_stop_recording,"Stop");

        v.setTextViewText(R.id.textView1, this.getResources().getString(R.string.app_name));
        v.setTextViewText(R.id.textView2, "Video Length : " + DateUtils.formatElapsedTime(seconds));

        v.setOnClickPendingIntent(R.id.txt_stop_recording, piStop);


        int icon = R.drawable.ic_baseline_videocam_24;

        // API 26 and above use the standard template with a Stop action, while older versions show
        // the custom RemoteViews layout as an ongoing notification.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, "Recording")
                    .setContentTitle(this.getResources().getString(R.string.app_name))
                    .setContentText("Video Length : " + DateUtils.formatElapsedTime(seconds))
                    .setSmallIcon(R.mipmap.ic_launcher_round).setContentIntent(piStop).setPriority(4).addAction(1, "Stop", piStop).setDefaults(NotificationCompat.DEFAULT_ALL).setOnlyAlertOnce(true);

            // Both branches reuse id 2, so each update replaces the previous one instead of
            // stacking.
            getNotificationManager().notify(2, mBuilder.build());
        } else {
            final NotificationCompat.Builder builder = new NotificationCompat.Builder(this,
                    "Recording")
                    .setCustomContentView(v)
                    .setOngoing(true)
                    .setLocalOnly(true)
                    .setOnlyAlertOnce(true)
                    .setWhen(System.currentTimeMillis())

                    .setSmallIcon(icon);
            getNotificationManager().notify(2, builder.build());
        }

        // The time is stamped only after posting, so skipped calls never push the next update
        // further back.
        lastNotifyTime = SystemClock.elapsedRealtime();
    }

    public void showStopNotification() {

        Intent intentHome = new Intent(this, MainActivity.class);


        intentHome.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        PendingIntent piHome = PendingIntent.getActivity(this, 0, intentHome, PendingIntent.FLAG_UPDATE_CURRENT);

        RemoteViews v = new RemoteViews(getPackageName(), R.layout.notification_view);


        v.setTextViewText(R.id.textView1, this.getResources().getString(R.string.app_name));
        v.setTextViewText(R.id.text2, "Click to stop " + this.getResources().getString(R.string.app_name));
        // On API 26 and above this block returns after posting, so the code below runs only on
        // older versions; both paths use id 0, which is separate from the progress id 2.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager mNotificationManager = (NotificationManager)
                    getSystemService(Context.NOTIFICATION_SERVICE);

            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, "Recording")
                    .setSmallIcon(R.drawable.logo_128)
                    .setContentTitle("My notification")
                    .setContentText("Hello World!");

            // Sets an ID for the notification
            int mNotificationId = 0;

            // Builds the notification and issues it.
            mNotificationManager.notify(mNotificationId, mBuilder.build());
            return;
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "Recording")
                .setSmallIcon(R.drawable.logo_128)
                .setContentTitle("My notification")
                .setContentText("Hello World!");
        NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        mNotificationManager.notify(0, builder.build());
    }
}
