/*
 * An IntentService kept alive as a background worker. onCreate registers a receiver for screen
 * on/off and "UNLOCK_ACTION" broadcasts, sets running, and on API 26 and above shows a
 * notification through ServiceNotifier. onHandleIntent then loops while running is true, which
 * holds the worker thread until onDestroy or onTaskRemoved clears the flag. When the task is
 * removed, the service also asks AlarmManager to start it again 100 ms later.
 */
package com.calrinia.ioscontrolcenter.phonecontrol.cheak;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.IBinder;
import android.os.SystemClock;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.common.util.ServiceNotifier;

import java.util.Timer;

public class LockService extends IntentService {

    public ScreenReceiver screenReceiver;
    public SharedPreferences prefs;
    /**
     * Volatile because lifecycle callbacks write it on the main thread while onHandleIntent reads
     * it on the worker thread.
     */
    public volatile boolean running=false;
    public Timer timer = new Timer();


    @Override
    public void onHandleIntent(@Nullable Intent intent) {
        // IntentService handles intents one at a time on one worker thread, so later intents queue
        // behind this loop until running turns false. The flag is rechecked every 210 ms, so
        // stopping can lag by that much. Any exception from sleep, including interruption, is
        // swallowed and the loop goes on.
        while (running) {
            try { Thread.sleep(210); } catch (Exception e) { }
        }

    }
    @Override
    public void onTaskRemoved(Intent i)
    {
        super.onTaskRemoved(i);
        // Lets the loop in onHandleIntent exit on its next check.
        running=false;
        timer.cancel();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // The background notification is cancelled only on API 26 and above, the same levels on which
            // onCreate shows a notification.
            notificationManager.cancel(ServiceNotifier.NOTIFICATION_ID);

        }

        // Schedule a restart of this service shortly after the task is removed
        Intent restartService = new Intent(getApplicationContext(),
                this.getClass());
        restartService.setPackage(getPackageName());
        // FLAG_ONE_SHOT lets this PendingIntent fire only once, so each task removal schedules
        // exactly one restart.
        PendingIntent restartServicePI = PendingIntent.getService(
                getApplicationContext(), 1495, restartService,
                PendingIntent.FLAG_ONE_SHOT);


        AlarmManager alarmService = (AlarmManager) getApplicationContext()
                .getSystemService(Context.ALARM_SERVICE);
        // ELAPSED_REALTIME counts from boot and does not wake the device, so on a sleeping device
        // the restart waits until it wakes.
        alarmService.set(
                AlarmManager.ELAPSED_REALTIME,
                SystemClock.elapsedRealtime() + 100,
                restartServicePI);

    }

    public LockService() {
        super("LockService");

    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Toast.makeText(this, "LockService", Toast.LENGTH_SHORT).show();
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);

       prefs = getApplicationContext().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
       prefs.edit();

        screenReceiver = new ScreenReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction("UNLOCK_ACTION");
        // Paired with unregisterReceiver in onDestroy.
        registerReceiver(screenReceiver, filter);

        // Set here because onCreate runs before the first intent reaches onHandleIntent; if the
        // flag were still false, the loop would exit at once.
        running=true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            String name = "iOS - Control Panel";
            String description = "iOS - Control Panel running in background";
            ServiceNotifier.showNotification(this, name, description);


        }


    }
    @Override
    public void onDestroy()
    {
        super.onDestroy();
        running=false;
        timer.cancel();
        unregisterReceiver(screenReceiver);
    }
    public class ScreenReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, @NonNull Intent intent) {

            switch (intent.getAction()){

                case Intent.ACTION_SCREEN_OFF:{


                    break;
                }
                case "UNLOCK_ACTION":{

                    break;
                }
            }

        }
    }
}
