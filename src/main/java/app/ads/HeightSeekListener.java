/*
 * Each move of the height bar shows the progress as a percent, then stores the matching height in
 * pixels in the gesture preferences. It then sends command intent 4 to the running panel, on every
 * change, whether fromUser is true or not.
 */
package app.ads;

import android.widget.SeekBar;

import app.control.prefs.GesturePreferences;

import com.calrinia.ioscontrolcenter.phonecontrol.HandlerSettingActivity;

/**
 * The handle's height: the percent of maxHeight shown, the size in pixels stored; the running panel follows.
 */
public class HeightSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final HandlerSettingActivity activity;

    public HeightSeekListener(HandlerSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        activity.heightText.setText(progress + "%");
        // Multiplying before dividing keeps precision: with maxHeight 600 and progress 25,
        // 25*600/100 = 150 px is stored. Integer division rounds down, so progress 1 with
        // maxHeight 150 gives 1.
        GesturePreferences.getInstance().preferences.edit().putInt("gesture_height", progress * activity.maxHeight / 100).apply();
        activity.nativeListener.startCompat(activity.bannerListener.createCommandIntent(4));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
