/*
 * A lazily created singleton holding the application context. init() must run before any other
 * method, or they fail on a null context. startService picks the foreground start from API 26 on;
 * isServiceRunning scans running services by class name.
 */
package app.base.service.helper.runner;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.calrinia.ioscontrolcenter.phonecontrol.cheak.LockService;

/**
 * Starts the app's services from the background (as foreground services from API 26 on), tells
 * whether one runs, and start() starts the keep-alive LockService.
 */
public class ServiceHelper {
    /**
     * Created on first use by getInstance without locking.
     */
    public static ServiceHelper instance;
    public Context context;

    public static ServiceHelper getInstance() {
        if (instance == null) {
            instance = new ServiceHelper();
        }
        return instance;
    }

    public void init(Context context) {
        // Keeps only the application context, so the singleton holds no activity passed in.
        this.context = context.getApplicationContext();
    }

    public void startService(Class<?> service) {
        Intent intent = new Intent(context, service);
        // From API 26 a background app must use startForegroundService, and the started service
        // must then call startForeground promptly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    public boolean isServiceRunning(Class<?> service) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // From API 26 getRunningServices lists only the caller's own services, which covers this
        // app's own checks.
        for (ActivityManager.RunningServiceInfo info : manager.getRunningServices(Integer.MAX_VALUE)) {
            // Matches by fully qualified class name, so two services with the same simple name are
            // not confused.
            if (service.getName().equals(info.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    public void start() {
        // Uses the plain startService, unlike startService(Class) above, on every API level.
        context.startService(new Intent(context, LockService.class));
    }
}
