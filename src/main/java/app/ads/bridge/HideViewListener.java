/*
 * Once the panel's animation ends or is cancelled, sets service.panelView to GONE and resets its
 * scale to 1. A panel shrunk to scale 0 therefore comes back at full size the next time it is made
 * visible. Nothing happens when the panel is null.
 */
package app.ads.bridge;

import android.animation.Animator;
import android.view.View;

import com.calrinia.ioscontrolcenter.phonecontrol.controlservice.ControlService;

public class HideViewListener implements Animator.AnimatorListener {
    public final ControlService service;

    public HideViewListener(ControlService service) {
        this.service = service;
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (this.service.panelView != null) {
            // GONE also removes the panel from layout, not only from sight.
            service.panelView.setVisibility(View.GONE);
            service.panelView.setScaleX(1);
            service.panelView.setScaleY(1);
        }


    }

    @Override
    public void onAnimationCancel(Animator animation) {
        if (this.service.panelView != null) {
            service.panelView.setVisibility(View.GONE);
            service.panelView.setScaleX(1);
            service.panelView.setScaleY(1);
        }
    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
