/*
 * Click listener that turns a plain click into a context click on the settings screen's bitrate
 * spinner; below Android 6.0 (API 23), where View.performContextClick is unavailable, the click is
 * ignored.
 */
package app.ads.config;

import android.os.Build;
import android.view.View;

import com.calrinia.ioscontrolcenter.phonecontrol.screennew.Recording_Setting;

/**
 * 컨텍스트 클릭 리스너 (M 이후 있는 롱 클릭)를 트리거하는 클래스
 *
 */
public class ContextClickListener implements View.OnClickListener {
    public final Recording_Setting settings;

    public ContextClickListener(Recording_Setting settings) {
        this.settings = settings;
    }

    @Override
    public void onClick(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            settings.videoBitrateSpinner.performContextClick();
        }
    }
}
