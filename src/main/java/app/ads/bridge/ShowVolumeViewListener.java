/*
 * Fixes service.brightnessExpandContainer as visible at scale 1 when its animation ends or is
 * cancelled. The long-press handler uses it to finish the container's grow. Unlike the panel
 * listeners, it does not check for null, so the container must exist when the animation finishes.
 */
package app.ads.bridge;

import android.animation.Animator;
import android.view.View;

import com.calrinia.ioscontrolcenter.phonecontrol.controlservice.ControlService;

public class ShowVolumeViewListener implements Animator.AnimatorListener {
    public final ControlService service;

    public ShowVolumeViewListener(ControlService service) {
        this.service = service;
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // On end this confirms the state the grow already reached.
        this.service.brightnessExpandContainer.setVisibility(View.VISIBLE);
        this.service.brightnessExpandContainer.setScaleX(1);
        this.service.brightnessExpandContainer.setScaleY(1);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        this.service.brightnessExpandContainer.setVisibility(View.VISIBLE);
        this.service.brightnessExpandContainer.setScaleX(1);
        this.service.brightnessExpandContainer.setScaleY(1);
    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
