/*
 * Gives any view it is set on press feedback: the view grows to 1.1 over 150 ms on ACTION_DOWN and
 * returns to 1 on ACTION_UP.
 */
package app.ads.bridge;

import android.view.MotionEvent;
import android.view.View;

import com.calrinia.ioscontrolcenter.phonecontrol.controlservice.ControlService;

public class ScaleTouchListener implements View.OnTouchListener {
    public ScaleTouchListener(ControlService controlService) {
        // do nothing
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                v.animate().scaleX(1.1f).scaleY(1.1f).setDuration(150).start();
                break;
            case MotionEvent.ACTION_UP:
                v.animate().scaleX(1f).scaleY(1f).setDuration(150).start();
                break;
        }
        // Returning false leaves the event unconsumed, so the view's other handlers, such as a
        // click listener, still get it.
        return false;
    }
}
