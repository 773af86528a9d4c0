/*
 * Reacts to a picked color. It stores the color as "gesture_color" in the gesture preferences,
 * then repaints the activity's preview from the activity's color settings. Last, it passes a
 * command intent built with code 4 to the activity's listener.
 */
package app.ads;

import android.content.SharedPreferences;

import app.control.prefs.GesturePreferences;

import b.f.a.e_2;

import com.calrinia.ioscontrolcenter.phonecontrol.HandlerSettingActivity;

public class ColorPickerListener implements e_2 {
    public final HandlerSettingActivity activity ;


    public ColorPickerListener(HandlerSettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    @Override
    public void a(int color) {
        SharedPreferences.Editor editor = GesturePreferences.getInstance().preferences.edit();
        editor.putInt("gesture_color", color);
        editor.apply();
        this.activity.colorResultView.setBackgroundColor(this.activity.colorSettings.getGestureColor());
        this.activity.nativeListener.startCompat(this.activity.bannerListener.createCommandIntent(4));
    }
}
