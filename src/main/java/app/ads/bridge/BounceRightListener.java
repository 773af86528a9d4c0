/*
 * Moves the shared panel view in a right bounce once the animation this listener is attached to
 * ends. The panel goes 10 px right of its resting x, screenLocation[0], over 150 ms. It then comes
 * back to that x over 100 ms, and its animation is cleared after the return or when either leg is
 * cancelled. Each leg reads service.panelView again and skips itself if it is null. screenLocation
 * has to hold the resting position first.
 */
package app.ads.bridge;

import android.animation.Animator;

import com.calrinia.ioscontrolcenter.phonecontrol.controlservice.ControlService;

public class BounceRightListener implements Animator.AnimatorListener {
    public final ControlService service;

    public BounceRightListener(ControlService service) {
        this.service = service;
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (this.service.panelView != null) {
            // The target is an absolute x. For example, a resting x of 40 moves to 50, then
            // returns to 40 in the next stage.
            this.service.panelView.animate().x(this.service.screenLocation[0] + 10).setDuration(150).setListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // This is checked again because the panel can be set to null during the 150 ms
                    // leg.
                    if (service.panelView != null) {
                        service.panelView.animate().x(service.screenLocation[0]).setDuration(100).setListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                if (service.panelView != null) {
                                    service.panelView.clearAnimation();
                                }
                            }

                            @Override
                            public void onAnimationCancel(Animator animation) {
                                if (service.panelView != null) {
                                    service.panelView.clearAnimation();
                                }
                            }

                            @Override
                            public void onAnimationRepeat(Animator animation) {

                            }
                        });
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    // If the outward leg is cancelled, no return is queued and the panel's
                    // animation is cleared.
                    if (service.panelView != null) {
                        service.panelView.clearAnimation();
                    }
                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
