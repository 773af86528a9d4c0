package app.ads;

import android.view.View;

import com.calrinia.ioscontrolcenter.phonecontrol.HandlerSettingActivity;

/**
 * Puts the edge handle on the right side: stored as ControlService reads it ("edge_side") and as the
 * gesture settings hold it (location 0), shown on the screen, and sent to the running panel.
 */
public class RightPositionListener implements View.OnClickListener {
    public final HandlerSettingActivity activity;

    public RightPositionListener(HandlerSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.positionStore.prefs.edit().putString("edge_side", "right").apply();
        activity.colorSettings.setGestureLocation(0);
        activity.updatePositionLayout(0);
        activity.nativeListener.startCompat(activity.bannerListener.createCommandIntent(4));
    }
}
