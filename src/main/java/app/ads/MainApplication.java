package app.ads;

import android.app.Application;

import app.control.prefs.GesturePreferences;

import com.calrinia.ioscontrolcenter.phonecontrol.AppOpenManager;

/**
 * Sets up the gesture preferences every gesture setting reads and the app-open ad manager; it also
 * holds DEFAULT_INT.
 */
public class MainApplication extends Application {
    public static final int DEFAULT_INT = 0;

    @Override
    public void onCreate() {
        super.onCreate();
        GesturePreferences.getInstance().preferences = getSharedPreferences("gesture_preferences", MODE_PRIVATE);
        new AppOpenManager(this);
    }
}
