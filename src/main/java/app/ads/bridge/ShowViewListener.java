/*
 * Once the panel's animation ends or is cancelled, makes service.panelView visible and resets its
 * scale to 1. A cancelled grow therefore still leaves the panel fully shown rather than partly
 * scaled. A null panel is skipped.
 */
package app.ads.bridge;

import android.animation.Animator;
import android.view.View;

import com.calrinia.ioscontrolcenter.phonecontrol.controlservice.ControlService;

public class ShowViewListener implements Animator.AnimatorListener {
    public final ControlService service;

    public ShowViewListener(ControlService service) {
        this.service = service;
    }
    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (this.service.panelView != null) {
            // This is set on end as well as on cancel so that both paths leave the panel in the
            // same state.
            service.panelView.setVisibility(View.VISIBLE);
            service.panelView.setScaleX(1);
            service.panelView.setScaleY(1);
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        if (this.service.panelView != null) {
            service.panelView.setVisibility(View.VISIBLE);
            service.panelView.setScaleX(1);
            service.panelView.setScaleY(1);
        }

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
