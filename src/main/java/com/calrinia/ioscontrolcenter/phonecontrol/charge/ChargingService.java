/*
 * Foreground service that waits for a charger to be plugged in and then opens ChargingActivity.
 * onCreate posts the ongoing notification and registers the power-connected receiver, and
 * onStartCommand stops the service when its command extra is 0. onDestroy unregisters the
 * receiver.
 */
package com.calrinia.ioscontrolcenter.phonecontrol.charge;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import com.calrinia.ioscontrolcenter.phonecontrol.MainActivity;
import com.calrinia.ioscontrolcenter.phonecontrol.R;

public class ChargingService extends Service {

    public NotificationManager notificationManager;
    public NotificationChannel channel;
    public Notification.Builder builder;
    public Context context;


    @Override
    public void onCreate() {
        super.onCreate();
        // Kept so that the receiver can start the activity from the service context.
        context = this;
        try {
            Intent intent = new Intent(this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            // Tapping the notification opens MainActivity in a fresh task, clearing whatever task
            // it had.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0,
                    intent, PendingIntent.FLAG_UPDATE_CURRENT);
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // The channel is created only on O and later, where notifications need one. Low
                // importance means it makes no sound.
                channel = new NotificationChannel("chargingserice", "chargingserice", NotificationManager.IMPORTANCE_LOW);
                channel.setDescription("chargingservicenotif");
                channel.enableLights(false);
                notificationManager.createNotificationChannel(channel);
            }
            // channel is dereferenced only on O and later, where it was just created. Earlier
            // versions use the constructor without a channel.
            builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? new Notification.Builder(this, channel.getId()) : new Notification.Builder(this);
            builder.setSmallIcon(R.drawable.ic_charge)
                    .setContentTitle(getResources().getString(R.string.app_charging_screen))
                    .setContentText(getResources().getString(R.string.app_charging_text_notif)) // message for notification
                    .setAutoCancel(true) // clear notification after click
                    .setContentIntent(pendingIntent);
            // 608 is the notification id, and startForeground requires a nonzero id.
            startForeground(608, builder.build());
        } catch (Exception e) {
            Log.e("aaaa", "bbbb " + e.getMessage());
            // If setting up the notification throws, the service stops itself. The receiver below
            // is still registered, so the unregister in onDestroy has a match.
            stopForeground(true);
            stopSelf();
        }
        final IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_POWER_CONNECTED);
        // Registered at runtime because, from O on, manifest receivers no longer get implicit
        // broadcasts such as POWER_CONNECTED.
        registerReceiver(powerConnectReceiver, filter);
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            // A missing extra reads as -1. Any value other than 0, including the 1 sent by
            // BootReceiver, keeps the service running.
            int command = intent.getIntExtra("com.notification.ios13.tools.magiccontroller.chargeservice.commands", -1);
            if (command == 0) {
                stopForeground(true);
                stopSelf();
            }
        }
        // START_STICKY asks the system to recreate the service after it is killed, possibly with a
        // null intent, which is why the check above is needed.
        return START_STICKY;
    }

    public final BroadcastReceiver powerConnectReceiver = new BroadcastReceiver() {
        @SuppressLint("WrongConstant")
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(Intent.ACTION_POWER_CONNECTED)) {
                Intent chargingIntent = new Intent(ChargingService.this.context, ChargingActivity.class);
                // FLAG_ACTIVITY_NEW_TASK is required when starting an activity from a context that
                // is not an activity.
                chargingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ChargingService.this.context.startActivity(chargingIntent);
            }
        }
    };


    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind to this service.
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (powerConnectReceiver != null)
            unregisterReceiver(powerConnectReceiver);
    }
}
