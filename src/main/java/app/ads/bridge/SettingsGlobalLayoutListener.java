/*
 * On each global layout of the watched view, reads a flag from a private preferences file,
 * defaulting to true. When the flag is set and the service's edgeShadowOverlay exists, it shows or
 * hides the edge gesture container. The container is hidden when the view's top sits at screen y 0
 * in landscape, and shown otherwise.
 */
package app.ads.bridge;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewTreeObserver;

import com.calrinia.ioscontrolcenter.phonecontrol.controlservice.ControlService;

import app.control.prefs.EdgeGestureOverlay;

public class SettingsGlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private final View view;
    private final ControlService controlService;

    public SettingsGlobalLayoutListener(ControlService controlService, View view) {
        this.controlService = controlService;
        this.view = view;
    }

    @Override
    public void onGlobalLayout() {
        SharedPreferences iosPrefs = controlService.getSharedPreferences("com.ulsan.androidtools.colorfulphonecall.defaultvalues", Context.MODE_PRIVATE);
        if (iosPrefs.getBoolean("com.notification.ios13.center.controlcenter.hide.full.enable", true)) {
            int[] location = new int[2];
            // getLocationOnScreen fills [x, y]. Only y equal to 0 together with landscape
            // orientation leads to hiding.
            this.view.getLocationOnScreen(location);
            if (controlService.edgeShadowOverlay != null && location[1] == 0 && controlService.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                EdgeGestureOverlay.hideContainerView();
                return;
            } else if (controlService.edgeShadowOverlay != null) {
                EdgeGestureOverlay.showContainerView();
            } else {
                return;
            }
        }
        return;
    }
}
