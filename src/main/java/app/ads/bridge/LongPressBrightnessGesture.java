/*
 * On a long press, opens service.brightnessExpandContainer if it is not already visible. First it
 * syncs the expanded slider's enabled state, the auto-brightness button tint and the level icon
 * with the system brightness settings. Then it shrinks the panel view to scale 0 over 150 ms, with
 * HideViewListener hiding it at the end. At the same time it grows the container from scale 0 to 1
 * over 150 ms, with ShowVolumeViewListener pinning the final state. Any exception is passed to
 * ErrorReporter.
 */
package app.ads.bridge;

import android.graphics.PorterDuff;
import android.provider.Settings;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import app.util.ErrorReporter;

import com.calrinia.ioscontrolcenter.phonecontrol.R;
import com.calrinia.ioscontrolcenter.phonecontrol.controlservice.ControlService;

public class LongPressBrightnessGesture extends GestureDetector.SimpleOnGestureListener {
    public final ControlService service;

    public LongPressBrightnessGesture(ControlService service) {
        this.service = service;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        try {
            // A long press while the container is already showing does nothing.
            if (service.brightnessExpandContainer.getVisibility() != View.VISIBLE) {

                // In automatic mode the slider is disabled and the button tinted, and the level is
                // not read. The panel is expanded in both modes.
                if (Settings.System.getInt(service.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL) == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC) {
                    service.brightnessExpandSeekBar.setEnabled(false);
                    service.autoBrightnessButton.getBackground().setColorFilter((service.getResources().getColor(R.color.newcolor)), PorterDuff.Mode.SRC);
                } else {
                    service.brightnessExpandSeekBar.setEnabled(true);
                    service.autoBrightnessButton.getBackground().setColorFilter((service.getResources().getColor(androidx.appcompat.R.color.bright_foreground_disabled_material_dark)), PorterDuff.Mode.SRC);
                    // This read has no default, so a missing SCREEN_BRIGHTNESS throws
                    // SettingNotFoundException. The catch block then skips both animations.
                    int defaultBrightness = Settings.System.getInt(service.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
                    service.brightnessExpandSeekBar.setProgress(defaultBrightness);
                    // The bands match the sliders. For example, a level of 200 is at least 170 and
                    // shows ic_brightness1.
                    if (defaultBrightness < 85) {
                        service.brightnessExpandIcon.setImageResource(R.drawable.ic_brightness3);
                    } else if (defaultBrightness >= 85 && defaultBrightness < 170) {
                        service.brightnessExpandIcon.setImageResource(R.drawable.ic_brightness2);
                    } else {
                        service.brightnessExpandIcon.setImageResource(R.drawable.ic_brightness1);
                    }
                }
                if (service.panelView != null) {
                    service.panelView.animate().scaleX(0).scaleY(0).setDuration(150).setListener(new HideViewListener(service));
                }
                // The scale is set to 0 before the container is made visible so it does not show
                // at full size before the grow starts.
                service.brightnessExpandContainer.setScaleX(0);
                service.brightnessExpandContainer.setScaleY(0);
                service.brightnessExpandContainer.setVisibility(View.VISIBLE);
                // Even if the grow is cancelled, ShowVolumeViewListener leaves the container
                // visible at scale 1.
                service.brightnessExpandContainer.animate().scaleX(1).scaleY(1).setDuration(150).setListener(new ShowVolumeViewListener(service));
            }
        } catch (Exception exception) {
            ErrorReporter.logException(exception, new StringBuilder("htgeg"), "aaaa");

        }
    }
}
