/*
 * Handles touches on the tile whose views the service names locationContainer and locationImage,
 * and uses it to open the system data usage screen. A press scales the tile, icon and top
 * container up and starts the screen. A release scales them back, hides the panel and starts the
 * same explicit settings activity again.
 */
package app.ads.bridge;

import android.content.Intent;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;

import com.calrinia.ioscontrolcenter.phonecontrol.controlservice.ControlService;

public class DataUsageTouchListener implements View.OnTouchListener {
    private final ControlService controlService;

    public DataUsageTouchListener(ControlService controlService) {
        this.controlService = controlService;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                controlService.locationContainer.animate().scaleX(1.1f).scaleY(1.1f).setDuration(150).start();
                controlService.locationImage.animate().scaleX(1.1f).scaleY(1.1f).setDuration(150).start();
                controlService.topContainer1.animate().scaleX(1.08f).scaleY(1.08f).setDuration(150).start();
                Intent pressIntent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                // setClassName points the intent at one activity in the system settings package,
                // rather than at whatever resolves the wireless settings action.
                pressIntent.setClassName("com.android.settings", "com.android.settings.Settings$DataUsageSummaryActivity");
                pressIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // FLAG_ACTIVITY_NEW_TASK is needed because the start comes from an application
                // context, not from an activity.
                controlService.getApplicationContext().startActivity(pressIntent);
                break;

            case MotionEvent.ACTION_UP:
                controlService.locationContainer.animate().scaleX(1f).scaleY(1f).setDuration(150).start();
                controlService.locationImage.animate().scaleX(1f).scaleY(1f).setDuration(150).start();
                controlService.topContainer1.animate().scaleX(1f).scaleY(1f).setDuration(150).start();
                controlService.hidePanel();
                Intent releaseIntent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                releaseIntent.setClassName("com.android.settings", "com.android.settings.Settings$DataUsageSummaryActivity");
                releaseIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                controlService.getApplicationContext().startActivity(releaseIntent);
                break;
        }
        // Returning true on ACTION_DOWN is what keeps the later move and up events coming to this
        // listener.
        return true;
    }
}
