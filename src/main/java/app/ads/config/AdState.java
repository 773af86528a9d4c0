package app.ads.config;

import android.util.Log;

/**
 * The ad settings the app runs with (switches, interval, unit ids), filled from the remote config,
 * and the app's shared log helper.
 */
public class AdState {
    /** Preferences file shared by ControlService and LockRestarterBroadcastReceiver. */
    public static final String PREFS_NAME = "MyPref";

    public static String interstitialAdUnitId = "";
    public static String appOpenAdUnitId = "";

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }
}
