package app.util;

import android.util.Log;

/**
 * Logs an exception's message behind the given prefix.
 */
public class ErrorReporter {
    public static void logException(Exception e, StringBuilder prefix, String tag) {
        Log.e(tag, prefix.append(e.getMessage()).toString());
    }
}
