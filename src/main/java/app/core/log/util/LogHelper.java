package app.core.log.util;

import android.util.Log;

/**
 * Log-message helpers: a builder that starts with a prefix, and Log.e of that prefix with the
 * exception's message.
 */
public class LogHelper {
    public static StringBuilder message(String prefix) {
        return new StringBuilder(prefix);
    }

    public static void logError(Exception e, StringBuilder prefix, String tag) {
        Log.e(tag, prefix.append(e.getMessage()).toString());
    }
}
