/*
 * Each move of the transparency bar shows the progress as a percent and stores the same number
 * under "gesture_transparent". It then sends command intent 4 to the running panel, whether the
 * change came from the user or from code.
 */
package app.ads;

import android.widget.SeekBar;

import app.control.prefs.GesturePreferences;

import com.calrinia.ioscontrolcenter.phonecontrol.HandlerSettingActivity;

/**
 * The handle's transparency in percent, stored as it is shown; the running panel follows.
 */
public class TransparencySeekListener implements SeekBar.OnSeekBarChangeListener {
    public final HandlerSettingActivity activity;

    public TransparencySeekListener(HandlerSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        activity.transparentText.setText(progress + "%");
        // Stored as-is with no scaling, unlike width and height: progress 40 stores 40.
        GesturePreferences.getInstance().preferences.edit().putInt("gesture_transparent", progress).apply();
        activity.nativeListener.startCompat(activity.bannerListener.createCommandIntent(4));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
