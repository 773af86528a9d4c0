/*
 * Listener for the arrow's spin. On end or cancel it sets the rotation back to 0, so the next
 * rotation(360) call animates a full turn again.
 */
package app.ads.bridge;

import android.animation.Animator;

import com.calrinia.ioscontrolcenter.phonecontrol.controlservice.ControlService;

public class RotationResetListener implements Animator.AnimatorListener {
    public final ControlService controlService;

    public RotationResetListener(ControlService controlService) {
        this.controlService = controlService;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        controlService.rotateArrowImage.setRotation(0);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        controlService.rotateArrowImage.setRotation(0);
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
