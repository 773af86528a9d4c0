package app.text.builder.util;

/**
 * A message builder that starts with the given text.
 */
public class ErrorReporter {
    public static StringBuilder newBuilder(String prefix) {
        return new StringBuilder(prefix);
    }
}
