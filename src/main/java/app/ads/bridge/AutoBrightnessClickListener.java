package app.ads.bridge;

import android.graphics.PorterDuff;
import android.provider.Settings;
import android.view.View;

import app.util.ErrorReporter;

import com.calrinia.ioscontrolcenter.phonecontrol.R;
import com.calrinia.ioscontrolcenter.phonecontrol.controlservice.ControlService;

/**
 * Обработчик щелчка по кнопке автоматической настройки яркости
 */
public class AutoBrightnessClickListener implements View.OnClickListener {
    public final ControlService service;

    public AutoBrightnessClickListener(ControlService service) {
        this.service = service;
    }

    /**
     * Toggles the system brightness mode. Manual becomes automatic and anything else becomes
     * manual; the expanded slider and the button tint are updated to match once the write has
     * gone through.
     */
    @Override
    public void onClick(View v) {
        try {
            // A missing setting counts as manual.
            if (Settings.System.getInt(service.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL) == Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL) {
                Settings.System.putInt(service.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
                this.service.brightnessExpandSeekBar.setEnabled(false);
                service.autoBrightnessButton.getBackground().setColorFilter((service.getResources().getColor(R.color.colorAuto)), PorterDuff.Mode.SRC);
            } else {
                Settings.System.putInt(service.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
                this.service.brightnessExpandSeekBar.setEnabled(true);
                service.autoBrightnessButton.getBackground().setColorFilter((service.getResources().getColor(androidx.appcompat.R.color.bright_foreground_disabled_material_dark)), PorterDuff.Mode.SRC);
            }
        } catch (Exception e) {
            ErrorReporter.logException(e, new StringBuilder("vgbgb"), "aaaa");
        }
    }
}
