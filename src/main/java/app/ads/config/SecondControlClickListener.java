/*
 * Click listener for the area around the countdown setting: a click anywhere there opens the
 * settings screen's countdown spinner through performClick, as if it were tapped directly.
 */
package app.ads.config;

import android.view.View;

import com.calrinia.ioscontrolcenter.phonecontrol.screennew.Recording_Setting;

/**
 * 카운트다운 근방에서 무엇이든 클릭된 경우, 카운트다운 스피너를 트리거하도록 한다.
 *
 */
public class SecondControlClickListener implements View.OnClickListener {
    public final Recording_Setting settings;

    public SecondControlClickListener(Recording_Setting settings) {
        this.settings = settings;
    }

    @Override
    public void onClick(View view) {
        settings.countdownSpinner.performClick();
    }
}
