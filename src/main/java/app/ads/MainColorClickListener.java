package app.ads;

import android.view.View;

import b.f.a.ColorPickerDialog;

import com.calrinia.ioscontrolcenter.phonecontrol.HandlerSettingActivity;

/**
 * Opens the colour picker for the handle; the chosen colour goes to ColorPickerListener.
 */
public class MainColorClickListener implements View.OnClickListener {
    public final HandlerSettingActivity activity;

    public MainColorClickListener(HandlerSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ColorPickerDialog.show(activity, new ColorPickerListener(activity), new SettingActivityListener(activity));
    }
}
