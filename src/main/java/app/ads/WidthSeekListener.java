/*
 * Each move of the width bar shows the progress as a percent and stores the matching width in
 * pixels under "gesture_width". It then sends command intent 4 to the running panel for every
 * change, including changes set from code.
 */
package app.ads;

import android.widget.SeekBar;

import app.control.prefs.GesturePreferences;

import com.calrinia.ioscontrolcenter.phonecontrol.HandlerSettingActivity;

/**
 * The handle's width: the percent of maxWidth shown, the size in pixels stored; the running panel follows.
 */
public class WidthSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final HandlerSettingActivity activity;

    public WidthSeekListener(HandlerSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        activity.widthText.setText(progress + "%");
        // With maxWidth 80 and progress 50, 50*80/100 = 40 px is stored. Integer division rounds
        // down: progress 1 with maxWidth 80 gives 0.
        GesturePreferences.getInstance().preferences.edit().putInt("gesture_width", progress * activity.maxWidth / 100).apply();
        activity.nativeListener.startCompat(activity.bannerListener.createCommandIntent(4));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
