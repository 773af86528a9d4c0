/*
 * Moves the shared panel view in a quick, short left bounce once the animation this listener is
 * attached to ends. The panel goes to 8 px left of its resting x, screenLocation[0], over 60 ms.
 * It then returns to that x over 30 ms, and its animation is cleared when either leg is cancelled
 * or the return ends. Each stage reads service.panelView again and does nothing if it is null.
 * screenLocation has to hold the panel's resting position before this runs.
 */
package app.ads.bridge;

import android.animation.Animator;

import com.calrinia.ioscontrolcenter.phonecontrol.controlservice.ControlService;

public class BounceLeftListener implements Animator.AnimatorListener {
    public final ControlService service;

    public BounceLeftListener(ControlService service) {
        this.service = service;
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (this.service.panelView != null) {
            // The target is an absolute x. For example, a resting x of 40 goes to 32, then back to
            // 40 in the next stage.
            this.service.panelView.animate().x(this.service.screenLocation[0] - 8).setDuration(60).setListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // This is checked again because the panel may have been removed during the 60
                    // ms leg.
                    if (service.panelView != null) {
                        service.panelView.animate().x(service.screenLocation[0]).setDuration(30).setListener(new Animator.AnimatorListener() {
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
                    // If the outward leg is cancelled, the return leg is never queued and the
                    // panel's animation is cleared where it stopped.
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
        // If the triggering animation is cancelled, the bounce does not start.
        if (this.service.panelView != null) {
            this.service.panelView.clearAnimation();
        }
    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
