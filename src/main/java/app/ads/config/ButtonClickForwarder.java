/*
 * Click listener that flips the activity's microphoneToggle, so a tap on the view it is attached
 * to acts like a tap on the toggle itself.
 */
package app.ads.config;

import android.view.View;

import com.calrinia.ioscontrolcenter.phonecontrol.screennew.Recording_Setting;

public class ButtonClickForwarder implements View.OnClickListener {
    public final Recording_Setting activity;

    public ButtonClickForwarder(Recording_Setting activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.microphoneToggle.toggle();
    }
}
