/*
 * Reads and writes the edge handle's settings through the shared GesturePreferences instance, with
 * a default for each absent key: width 12, height 368, location 0 (right edge), a fixed colour and
 * transparency 68. Every getter reads the store again, so callers always see the latest stored
 * value.
 */
package app.control.prefs;

import android.content.SharedPreferences;
import android.graphics.Color;

public class GestureSettings {
    public int getGestureWidth() {
        return GesturePreferences.getInstance().preferences.getInt("gesture_width", 12);
    }

    public int getGestureHeight() {
        return GesturePreferences.getInstance().preferences.getInt("gesture_height", 368);
    }

    public int getGestureLocation() {
        return GesturePreferences.getInstance().preferences.getInt("gesture_location", 0);
    }

    public int getGestureColor() {
        return GesturePreferences.getInstance().preferences.getInt("gesture_color", Color.parseColor("#00b6e8"));
    }

    public int getGestureTransparency() {
        return GesturePreferences.getInstance().preferences.getInt("gesture_transparent", 68);
    }

    public void setGestureLocation(int value) {
        SharedPreferences.Editor editor = GesturePreferences.getInstance().preferences.edit();
        editor.putInt("gesture_location", value);
        // apply updates the in-memory store immediately and writes to disk in the background, so
        // the next getGestureLocation call already returns the new value.
        editor.apply();
    }
}
