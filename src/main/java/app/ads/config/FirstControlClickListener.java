/*
 * Click listener for the area around the orientation setting: a click anywhere there opens the
 * settings screen's orientation spinner through performClick, as if it were tapped directly.
 */
package app.ads.config;

import android.view.View;

import com.calrinia.ioscontrolcenter.phonecontrol.screennew.Recording_Setting;

/**
 * 화면 방향 부근의 아무데나 클릭되면 화면 방향의 스피너를 트리거하자.
 *
 *
 */
public class FirstControlClickListener implements View.OnClickListener {
    public final Recording_Setting settings;

    public FirstControlClickListener(Recording_Setting settings) {
        this.settings = settings;
    }

    @Override
    public void onClick(View view) {
        settings.orientationSpinner.performClick();
    }
}
