/*
 * Starts a service from an intent, choosing the call the running Android version requires.
 */
package app.ads.bridge;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

public class ServiceStarter {
    public final Context context;
    
    public ServiceStarter(Context context) {
        this.context = context;
    }
    
    public void startCompat(Intent intent) {
        // From API 26 startForegroundService is used, and the started service must then call
        // startForeground promptly or the system raises an error.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }
}
