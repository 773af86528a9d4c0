package app.ads;

import android.view.View;

import com.calrinia.ioscontrolcenter.phonecontrol.HandlerSettingActivity;

/**
 * Puts the edge handle on the left side: stored as ControlService reads it ("edge_side") and as the
 * gesture settings hold it (location 1), shown on the screen, and sent to the running panel.
 */
public class LeftPositionListener implements View.OnClickListener {
    public final HandlerSettingActivity activity;

    public LeftPositionListener(HandlerSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.positionStore.prefs.edit().putString("edge_side", "left").apply();
        activity.colorSettings.setGestureLocation(1);
        activity.updatePositionLayout(1);
        activity.nativeListener.startCompat(activity.bannerListener.createCommandIntent(4));
    }
}
