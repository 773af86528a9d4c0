/*
 * Animation callback for ControlService's screen-timeout container. When the show animation ends
 * or is cancelled, it makes the container visible and pins its scale at 1, so an interrupted grow
 * still leaves the panel at full size.
 */
package app.ads.bridge;

import android.animation.Animator;
import android.view.View;

import com.calrinia.ioscontrolcenter.phonecontrol.controlservice.ControlService;

public class IndicatorShowAnimatorListener implements Animator.AnimatorListener {
    public final ControlService service;

    public IndicatorShowAnimatorListener(ControlService service){
        this.service = service;
    }
    @Override
    public void onAnimationStart(Animator animator) {

    }

    @Override
    public void onAnimationEnd(Animator animator) {
        //显示休眠时间面板
        service.screenTimeoutContainer.setVisibility(View.VISIBLE);
        service.screenTimeoutContainer.setScaleX(1f);
        service.screenTimeoutContainer.setScaleY(1f);
    }

    /**
     * Android's Animator calls onAnimationEnd after onAnimationCancel, so on cancel this state is
     * applied twice; the steps give the same result each time.
     */
    @Override
    public void onAnimationCancel(Animator animator) {
        //显示休眠时间面板
        service.screenTimeoutContainer.setVisibility(View.VISIBLE);
        service.screenTimeoutContainer.setScaleX(1f);
        service.screenTimeoutContainer.setScaleY(1f);
    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }
}
