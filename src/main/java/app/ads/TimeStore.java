package app.ads;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stores the "mytime" value: the time, in epoch seconds, an interstitial was last closed.
 */
public class TimeStore {
    public final SharedPreferences prefs;

    public TimeStore(Context context) {
        prefs = context.getSharedPreferences("TimeStore", Context.MODE_PRIVATE);
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public int getInt(String key) {
        return prefs.getInt(key, 0);
    }
}
