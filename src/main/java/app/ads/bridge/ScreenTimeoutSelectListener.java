/*
 * Touch handler shared by the six screen-timeout options. Pressing an option pops it. Releasing
 * writes the matching timeout to the system setting and then closes the timeout panel through the
 * service.
 */
package app.ads.bridge;

import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;

import app.util.ErrorReporter;

import com.calrinia.ioscontrolcenter.phonecontrol.R;
import com.calrinia.ioscontrolcenter.phonecontrol.controlservice.ControlService;

public class ScreenTimeoutSelectListener implements View.OnTouchListener {
    public final ControlService service;

    public ScreenTimeoutSelectListener(ControlService service) {
        this.service = service;

    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Only DOWN and UP are acted on; MOVE and CANCEL fall through but are still consumed.
        int action = motionEvent.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            //当受触摸时放大
            view.animate().scaleX(1.25f).scaleY(1.25f).withEndAction(new Runnable() {
                @Override
                public void run() {
                    // 动画结束后回到原始状态
                    view.setScaleX(1f);
                    view.setScaleY(1f);
                }
            }).start();
        } else if (action == MotionEvent.ACTION_UP) {
            int id = view.getId();
            // The view id picks the value in milliseconds, e.g. the 2m option writes 2 × 60 × 1000
            // = 120000. An unknown id writes nothing but still closes the panel.
            switch (id) {
                case R.id.tv_screen_timeout_15s:
                    Settings.System.putInt(service.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, 15000);
                    break;
                case R.id.tv_screen_timeout_30s:
                    Settings.System.putInt(service.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, 30000);
                    break;
                case R.id.tv_screen_timeout_1m:
                    Settings.System.putInt(service.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, 60000);
                    break;
                case R.id.tv_screen_timeout_2m:
                    Settings.System.putInt(service.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, 120000);
                    break;
                case R.id.tv_screen_timeout_5m:
                    // Exceptions from this write are logged, so a failed write still reaches the
                    // panel hide below.
                    try {
                        Settings.System.putInt(service.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, 300000);
                    } catch (Exception e) {
                        ErrorReporter.logException(e, new StringBuilder("dfbfg"), "aaaa");
                    }
                    break;
                case R.id.tv_screen_timeout_10m:
                    Settings.System.putInt(service.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, 600000);
                    break;
            }
            service.hideScreenTimeoutPanel();
        }
        // Returning true consumes the gesture, so this view keeps receiving the UP that follows
        // DOWN.
        return true;
    }
}
