/*
 * Touch handler for the airplane tile. A press scales the tile and its icon to 1.1 and the top
 * group to 1.08 over 150 ms; a cancel or release scales all three back. Only a release also hides
 * the panel and opens the system settings screens. The listener keeps no state of its own and
 * reaches every view through the shared ControlService.
 */
package app.ads.bridge;

import android.content.Intent;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;

import com.calrinia.ioscontrolcenter.phonecontrol.controlservice.ControlService;

public class AirplaneWirelessTouchListener implements View.OnTouchListener {

    public final ControlService controlService;

    public AirplaneWirelessTouchListener(ControlService controlService) {
        this.controlService = controlService;

    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        {
            final int action = event.getAction();

            if (action == MotionEvent.ACTION_DOWN) {
                controlService.airplaneContainer.animate().scaleX(1.1f).scaleY(1.1f).setDuration(150).start();
                controlService.airplaneImage.animate().scaleX(1.1f).scaleY(1.1f).setDuration(150).start();
                controlService.topContainer1.animate().scaleX(1.08f).scaleY(1.08f).setDuration(150).start();
            }
            if (action == MotionEvent.ACTION_CANCEL) {
                controlService.airplaneContainer.animate().scaleX(1f).scaleY(1f).setDuration(150).start();
                controlService.airplaneImage.animate().scaleX(1f).scaleY(1f).setDuration(150).start();
                controlService.topContainer1.animate().scaleX(1f).scaleY(1f).setDuration(150).start();
            }
            if (action == MotionEvent.ACTION_UP) {
                controlService.airplaneContainer.animate().scaleX(1f).scaleY(1f).setDuration(150).start();
                controlService.airplaneImage.animate().scaleX(1f).scaleY(1f).setDuration(150).start();
                controlService.topContainer1.animate().scaleX(1f).scaleY(1f).setDuration(150).start();
                // The panel is hidden before the settings screens are launched over it.
                controlService.hidePanel();
                Intent airplaneIntent = new Intent(Settings.ACTION_AIRPLANE_MODE_SETTINGS);
                // NEW_TASK is required because startActivity is called from a service context
                // rather than from an activity.
                airplaneIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                controlService.startActivity(airplaneIntent);
                // A second activity, the wireless settings screen, is launched right after the
                // airplane-mode screen.
                Intent wifiSettingsIntent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                wifiSettingsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                controlService.startActivity(wifiSettingsIntent);

            }
        }
        return true;
    }
}
