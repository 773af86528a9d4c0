package app.ads;

import android.app.Application;

/**
 * Adds no startup behaviour to Application; it only holds DEFAULT_INT.
 */
public class MainApplication extends Application {
    public static final int DEFAULT_INT = 0;
}
