package app.util;

/**
 * A message builder that starts with the given text.
 */
public class StringBuilders {
    public static StringBuilder newBuilder(String prefix) {
        return new StringBuilder(prefix);
    }
}
