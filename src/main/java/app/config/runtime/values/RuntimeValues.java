package app.config.runtime.values;

/**
 * Values the screens read while they run.
 */
public class RuntimeValues {
    public static int state = 0;
}
