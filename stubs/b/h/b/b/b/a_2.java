/* Stand-in for the Google Mobile Ads SDK's checks and log helpers (not served; ad services are not rebuilt). */
package b.h.b.b.b;

import android.util.Log;

public class a_2 {
    /** Null check. */
    public static <T> T s(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }

    public static void U2(String message, Throwable error) {
        Log.w("Ads", message, error);
    }

    public static void O2(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
