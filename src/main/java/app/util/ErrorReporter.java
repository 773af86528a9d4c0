package app.util;

import android.util.Log;

/**
 * Log-message helpers: a builder that starts with a prefix, and Log.e of that prefix with the
 * exception's message.
 */
public class ErrorReporter {
    public static StringBuilder newBuilder(String prefix) {
        return new StringBuilder(prefix);
    }

    public static StringBuilder createMessage(String prefix) {
        return newBuilder(prefix);
    }

    public static void logException(Exception e, StringBuilder prefix, String tag) {
        Log.e(tag, prefix.append(e.getMessage()).toString());
    }

    public static void report(Exception e, StringBuilder prefix, String tag) {
        logException(e, prefix, tag);
    }

    public static void logError(Exception e, StringBuilder prefix, String tag) {
        logException(e, prefix, tag);
    }
}
