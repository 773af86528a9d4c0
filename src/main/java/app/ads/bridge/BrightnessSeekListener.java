/*
 * Drives screen brightness from a seek bar and keeps the other brightness views in step. Each
 * change sets the system brightness mode to manual and writes the progress as the screen
 * brightness. It mirrors the value onto service.brightnessSeekBar and picks
 * service.brightnessExpandIcon from three levels. Failures go to ErrorReporter.
 */
package app.ads.bridge;

import android.provider.Settings;
import android.widget.SeekBar;

import app.util.ErrorReporter;

import com.calrinia.ioscontrolcenter.phonecontrol.R;
import com.calrinia.ioscontrolcenter.phonecontrol.controlservice.ControlService;

public class BrightnessSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final ControlService service;

    public BrightnessSeekListener(ControlService service) {
        this.service = service;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        try {
            // Manual mode is written before the level so the level is applied instead of being
            // left to automatic brightness.
            Settings.System.putInt(service.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
            Settings.System.putInt(service.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, progress);

            service.brightnessSeekBar.setProgress(progress);
            // The bands match the other brightness views: below 85, from 85 to 169, and 170 and
            // up. For example, progress 170 selects ic_brightness1.
            if (progress < 85) {
                service.brightnessExpandIcon.setImageResource(R.drawable.ic_brightness3);
            } else if (progress >= 85 && progress < 170) {
                service.brightnessExpandIcon.setImageResource(R.drawable.ic_brightness2);
            } else {
                service.brightnessExpandIcon.setImageResource(R.drawable.ic_brightness1);


            }
        } catch (Exception e) {
            ErrorReporter.logException(e, new StringBuilder("gthyh"), "aaaa");
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
