/*
 * Lazily created singleton holding the SharedPreferences that GestureSettings reads; the
 * preferences field must be assigned before any of those reads, or they throw
 * NullPointerException.
 */
package app.control.prefs;

import android.content.SharedPreferences;

public class GesturePreferences {
    public static GesturePreferences instance = null;
    public SharedPreferences preferences;

    public static GesturePreferences getInstance() {
        if (instance == null) {
            instance = new GesturePreferences();
        }
        return instance;
    }
}
