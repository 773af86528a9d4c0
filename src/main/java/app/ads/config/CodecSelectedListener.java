/*
 * Spinner listener that passes the spinner whose selection changed to
 * Recording_Setting.updateAudioOptions and ignores the position, so the activity reads the
 * selection from the spinner itself.
 */
package app.ads.config;

import com.calrinia.ioscontrolcenter.phonecontrol.screennew.NamedSpinner;
import com.calrinia.ioscontrolcenter.phonecontrol.screennew.Recording_Setting;

public class CodecSelectedListener implements NamedSpinner.SpinnerSelectionListener {
    public final Recording_Setting activity;

    public CodecSelectedListener(Recording_Setting activity) {
        this.activity = activity;
    }

    @Override
    public final void onSpinnerItemSelected(NamedSpinner parentW, int position) {
        activity.updateAudioOptions(parentW);
    }
}
