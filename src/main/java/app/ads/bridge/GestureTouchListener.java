/*
 * Forwards every touch on a view to the given GestureDetector and consumes the event only when the
 * detector reports it handled; the ControlService argument is not kept.
 */
package app.ads.bridge;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.calrinia.ioscontrolcenter.phonecontrol.controlservice.ControlService;

public class GestureTouchListener implements View.OnTouchListener {
    private final GestureDetector gestureDetector;

    public GestureTouchListener(ControlService controlService, GestureDetector gestureDetector) {
        this.gestureDetector = gestureDetector;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (gestureDetector.onTouchEvent(event)) {
            return true;
        }
        return false;
    }
}
