/*
 * Starts a service intent with startForegroundService on Android 8.0 and later, and with
 * startService below that.
 */
package app.charge;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

public class ChargeServiceStarter {
    public Context context;

    public ChargeServiceStarter(Context context) {
        this.context = context;
    }

    public void startChargeService(Intent i) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // A service started this way must call startForeground soon after, or the system stops
            // it with an error.
            context.startForegroundService(i);
        } else {
            context.startService(i);
        }
    }
}
