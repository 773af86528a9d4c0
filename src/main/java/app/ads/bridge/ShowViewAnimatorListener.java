/*
 * Completes the grow animation of the expanded sound panel. At end or at cancel it leaves
 * soundExpandContainer visible at scale 1, so even an interrupted grow shows the panel at full
 * size.
 */
package app.ads.bridge;

import android.animation.Animator;
import android.view.View;

import com.calrinia.ioscontrolcenter.phonecontrol.controlservice.ControlService;

public class ShowViewAnimatorListener implements Animator.AnimatorListener {
    private final ControlService controlService;

    public ShowViewAnimatorListener(ControlService controlService) {
        this.controlService = controlService;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // handle animation start
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        controlService.soundExpandContainer.setVisibility(View.VISIBLE);
        controlService.soundExpandContainer.setScaleX(1f);
        controlService.soundExpandContainer.setScaleY(1f);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        // Cancel applies the same final state, since a cancelled grow would otherwise stay at its
        // partial scale.
        controlService.soundExpandContainer.setVisibility(View.VISIBLE);
        controlService.soundExpandContainer.setScaleX(1f);
        controlService.soundExpandContainer.setScaleY(1f);
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        // handle animation repeat
    }
}
