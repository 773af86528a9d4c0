/*
 * Handles a choice in the countdown spinner by storing its position and label in the settings
 * screen's preferences editor. Unlike the bitrate and frame-rate handlers, it performs no
 * capability check, so any selection at a valid position is saved.
 */
package app.ads.config;

import com.calrinia.ioscontrolcenter.phonecontrol.screennew.NamedSpinner;
import com.calrinia.ioscontrolcenter.phonecontrol.screennew.Recording_Setting;

/**
 * 카운트다운 스피너에서 셀렉션이 발생했을 때의 콜백 클래스
 *
 */
public class DelaySpinnerListener implements NamedSpinner.SpinnerSelectionListener {
    public final Recording_Setting settings;

    public DelaySpinnerListener(Recording_Setting settings) {
        this.settings = settings;
    }

    @Override
    public final void onSpinnerItemSelected(NamedSpinner spinner, final int index) {
        final String selected = (String) spinner.getSelectedItem();
        int skipCount;
        // Labels map case-insensitively to seconds, so "5 sec" gives 5, while "No" and any unknown
        // label give 0.
        if (selected.equalsIgnoreCase("No")) {
            skipCount = 0;
        } else if (selected.equalsIgnoreCase("3 sec")) {
            skipCount = 3;
        } else if (selected.equalsIgnoreCase("5 sec")) {
            skipCount = 5;
        } else if (selected.equalsIgnoreCase("10 sec")) {
            skipCount = 10;
        } else {
            skipCount = 0;
        }

        final int backIndex = Math.max(index - 1, 0);
        // Re-selects the index just chosen, so the position read below matches this event.
        settings.countdownSpinner.setSelectedPosition(index);
        // The keys follow the shared scheme: the spinner's resource entry name for the position,
        // and that name plus "_string" for the label.
        String s_i = settings. getResources(). getResourceEntryName(settings.countdownSpinner.getId());
        int value_i = settings.countdownSpinner.getSelectedItemPosition();
        // A negative position means nothing is selected, and in that case neither value is
        // written.
        if (value_i >= 0) {
            settings.prefsEditor.putInt(s_i, value_i);
        }
        String s_s = settings. getResources(). getResourceEntryName(settings.countdownSpinner.getId());
        StringBuilder sb_s = new StringBuilder();
        sb_s.append(s_s).append("_string");
        s_s = sb_s.toString();
        if (settings.countdownSpinner.getSelectedItem() instanceof String) {
            String value_s = (String) settings.countdownSpinner.getSelectedItem();
            if (value_i >= 0) {
                settings.prefsEditor.putString(s_s, value_s);
                settings.prefsEditor.apply();
            }
        }
    }
}
