package app.common.error.report;

import android.util.Log;

/**
 * Log-message helpers: decode(s) is a builder that starts with s, report logs it with the
 * exception's message.
 */
public class ErrorReporter {
    public static StringBuilder decode(String text) {
        return new StringBuilder(text);
    }

    public static void report(Exception e, StringBuilder prefix, String tag) {
        Log.e(tag, prefix.append(e.getMessage()).toString());
    }
}
