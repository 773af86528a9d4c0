/*
 * Click listener that calls performClick on the activity's resolutionSpinner, so tapping the
 * attached view opens the resolution choices as if the spinner itself were tapped.
 */
package app.ads.config;

import android.view.View;

import com.calrinia.ioscontrolcenter.phonecontrol.screennew.Recording_Setting;

public class ResolutionClickForwarder implements View.OnClickListener {
    public final Recording_Setting activity;

    public ResolutionClickForwarder(Recording_Setting activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.resolutionSpinner.performClick();
    }
}
