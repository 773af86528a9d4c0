/*
 * Animation callback that completes showing ControlService's panelView. At end or cancel it makes
 * the view visible at full scale, so an interrupted grow still leaves it fully shown.
 */
package app.ads.bridge;

import android.animation.Animator;
import android.view.View;

import com.calrinia.ioscontrolcenter.phonecontrol.controlservice.ControlService;

public class ViewShowAnimatorListener implements Animator.AnimatorListener {
    public final ControlService service;

    public ViewShowAnimatorListener(ControlService service){
        this.service = service;
    }
    @Override
    public void onAnimationStart(Animator animator) {

    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // When panelView is null, nothing happens.
        if (service.panelView != null) {
            service.panelView.setVisibility(View.VISIBLE);
            service.panelView.setScaleX(1f);
            service.panelView.setScaleY(1f);
        }
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        // Cancel is followed by onAnimationEnd, so this runs twice; the repeat changes nothing.
        if (service.panelView != null) {
            service.panelView.setVisibility(View.VISIBLE);
            service.panelView.setScaleX(1f);
            service.panelView.setScaleY(1f);
        }
    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }

}
