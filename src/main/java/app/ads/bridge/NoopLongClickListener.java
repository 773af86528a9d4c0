/*
 * Long-click handler that ignores the service it is given and returns false, so the long press is
 * reported as not consumed.
 */
package app.ads.bridge;

import android.annotation.SuppressLint;
import android.view.View;

import com.calrinia.ioscontrolcenter.phonecontrol.controlservice.ControlService;

public class NoopLongClickListener implements View.OnLongClickListener {
    public NoopLongClickListener(ControlService controlService) {
    }

    @SuppressLint("ShowToast")
    @Override
    public boolean onLongClick(View view) {
        return false;
    }

}
