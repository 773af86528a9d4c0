/*
 * Drives screen brightness from a seek bar. Each progress change forces the system brightness mode
 * to manual and writes the progress as the system screen brightness. It then sets
 * service.brightnessIcon to one of three drawables by level. Any exception from these writes is
 * passed to ErrorReporter instead of propagating, for example the SecurityException thrown when
 * the app may not write system settings.
 */
package app.ads.bridge;

import android.provider.Settings;
import android.util.Log;
import android.widget.SeekBar;

import app.util.ErrorReporter;

import com.calrinia.ioscontrolcenter.phonecontrol.R;
import com.calrinia.ioscontrolcenter.phonecontrol.controlservice.ControlService;

public class BrightnessLogSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final ControlService service;

    public BrightnessLogSeekListener(ControlService service) {
        this.service = service;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        try {
            // Manual mode is set first so that the level written next is the one the system
            // applies.
            Settings.System.putInt(service.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
            Settings.System.putInt(service.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, progress);
            Settings.System.putInt(service.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, progress);
            // There are three bands: 0–84 shows ic_brightness3, 85–169 shows ic_brightness2, and
            // 170 and up shows ic_brightness1. For example, progress 120 picks ic_brightness2.
            if (progress < 85) {
                service.brightnessIcon.setImageResource(R.drawable.ic_brightness3);
            } else if (progress >= 85 && progress < 170) {
                service.brightnessIcon.setImageResource(R.drawable.ic_brightness2);
            } else {
                service.brightnessIcon.setImageResource(R.drawable.ic_brightness1);


            }
        } catch (Exception e) {
            ErrorReporter.logException(e, new StringBuilder("bgjjm,"), "aaaa");
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        Log.e("aaaa", "onStopTrackingTouch: ");
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        Log.e("aaaa", "onStopTrackingTouch: ");
    }
}
