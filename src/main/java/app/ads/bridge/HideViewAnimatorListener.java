/*
 * Finishes the panel's shrink animation by hiding the service's panelView and restoring its scale
 * to 1, so a later show starts from normal size.
 */
package app.ads.bridge;

import android.animation.Animator;
import android.view.View;

import com.calrinia.ioscontrolcenter.phonecontrol.controlservice.ControlService;

public class HideViewAnimatorListener implements Animator.AnimatorListener {
    private final ControlService controlService;

    public HideViewAnimatorListener(ControlService controlService) {
        this.controlService = controlService;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // do nothing
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // If panelView is null, nothing is reset.
        if (controlService.panelView != null) {
            controlService.panelView.setVisibility(View.GONE);
            controlService.panelView.setScaleX(1f);
            controlService.panelView.setScaleY(1f);
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        // Cancel applies the same reset, since an interrupted shrink would otherwise leave the
        // panel visible at a partial scale.
        if (controlService.panelView != null) {
            controlService.panelView.setVisibility(View.GONE);
            controlService.panelView.setScaleX(1f);
            controlService.panelView.setScaleY(1f);
        }
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        // do nothing
    }
}
