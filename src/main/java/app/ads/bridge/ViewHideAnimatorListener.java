/*
 * Animation callback that completes hiding ControlService's brightness expand container. At end or
 * cancel it sets the container GONE and resets its scale to 1 for the next show.
 */
package app.ads.bridge;

import android.animation.Animator;
import android.view.View;

import com.calrinia.ioscontrolcenter.phonecontrol.controlservice.ControlService;

public class ViewHideAnimatorListener implements Animator.AnimatorListener {
    public final ControlService service;

    public ViewHideAnimatorListener(ControlService service){
        this.service = service;
    }
    @Override
    public void onAnimationStart(Animator animator) {

    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // The container must be non-null by the time the animation finishes.
        service.brightnessExpandContainer.setVisibility(View.GONE);
        service.brightnessExpandContainer.setScaleX(1f);
        service.brightnessExpandContainer.setScaleY(1f);
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        // Cancel is followed by onAnimationEnd, so this reset runs twice with no further effect.
        service.brightnessExpandContainer.setVisibility(View.GONE);
        service.brightnessExpandContainer.setScaleX(1f);
        service.brightnessExpandContainer.setScaleY(1f);
    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }
}
