package app.ads;

import android.view.View;

import com.calrinia.ioscontrolcenter.phonecontrol.HandlerSettingActivity;

/**
 * Puts the edge handle on the bottom side: stored as ControlService reads it ("edge_side") and as the
 * gesture settings hold it (location 2), shown on the screen, and sent to the running panel.
 */
public class BottomPositionListener implements View.OnClickListener {
    public final HandlerSettingActivity activity;

    public BottomPositionListener(HandlerSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.positionStore.prefs.edit().putString("edge_side", "bottom").apply();
        activity.colorSettings.setGestureLocation(2);
        activity.updatePositionLayout(2);
        activity.nativeListener.startCompat(activity.bannerListener.createCommandIntent(4));
    }
}
