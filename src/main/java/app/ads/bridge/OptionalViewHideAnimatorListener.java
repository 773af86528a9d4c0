/*
 * Animation callback that finishes hiding ControlService's panelView. At end or cancel it sets the
 * view GONE and resets its scale to 1, so a later show animation starts from normal size.
 */
package app.ads.bridge;

import android.animation.Animator;
import android.view.View;

import com.calrinia.ioscontrolcenter.phonecontrol.controlservice.ControlService;

public class OptionalViewHideAnimatorListener implements Animator.AnimatorListener {
    public final ControlService service;

    public OptionalViewHideAnimatorListener(ControlService service){
        this.service = service;
    }
    @Override
    public void onAnimationStart(Animator animator) {

    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // When panelView is null, nothing is done.
        if (service.panelView != null) {
            service.panelView.setVisibility(View.GONE);
            service.panelView.setScaleX(1f);
            service.panelView.setScaleY(1f);
        }
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        // Cancel is followed by onAnimationEnd, so the same reset runs twice with no further
        // effect.
        if (service.panelView != null) {
            service.panelView.setVisibility(View.GONE);
            service.panelView.setScaleX(1f);
            service.panelView.setScaleY(1f);
        }
    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }
}
