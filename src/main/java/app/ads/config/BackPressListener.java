/*
 * Click listener that forwards any click on its view to the settings screen's onBackPressed, so
 * the view acts like the system Back key.
 */
package app.ads.config;

import android.view.View;

import com.calrinia.ioscontrolcenter.phonecontrol.screennew.Recording_Setting;

public class BackPressListener implements View.OnClickListener {
    public final Recording_Setting settings;

    public BackPressListener(Recording_Setting settings) {
        this.settings = settings;
    }

    @Override
    public void onClick(View view) {
        settings.onBackPressed();
    }
}
