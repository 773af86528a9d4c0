package app.common.util.logging;

import android.util.Log;

/**
 * Log-message helpers: a builder that starts with a prefix, and Log.e of that prefix with the
 * exception's message.
 */
public class ErrorReporter {
    public static StringBuilder newMessage(String prefix) {
        return new StringBuilder(prefix);
    }

    public static void logException(Exception e, StringBuilder prefix, String tag) {
        Log.e(tag, prefix.append(e.getMessage()).toString());
    }
}
