/*
 * Passes every touch on a view to a GestureDetector and reports the touch as consumed only when
 * the detector handled it. Events the detector ignores fall through to the view's other touch
 * handling.
 */
package app.ads.bridge;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.calrinia.ioscontrolcenter.phonecontrol.controlservice.ControlService;

public class GestureTouchListener2 implements View.OnTouchListener {
    public final GestureDetector detector;

    public GestureTouchListener2(ControlService service, GestureDetector detector) {
        this.detector = detector;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (detector.onTouchEvent(event)) {
            return true;
        }
        return false;
    }
}
