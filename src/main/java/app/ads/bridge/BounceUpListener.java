/*
 * Moves the shared panel view in a small upward bounce once the animation this listener is
 * attached to ends. The panel goes to 8 px above its resting y, screenLocation[1], over 150 ms. It
 * then drops back to that y over 50 ms, and its animation is cleared when the return ends or is
 * cancelled. Each stage reads service.panelView again and skips itself if it is null.
 * screenLocation has to hold the resting position before this runs.
 */
package app.ads.bridge;

import android.animation.Animator;

import com.calrinia.ioscontrolcenter.phonecontrol.controlservice.ControlService;

public class BounceUpListener implements Animator.AnimatorListener {
    public final ControlService service;

    public BounceUpListener(ControlService service) {
        this.service = service;
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (this.service.panelView != null) {
            // The target is an absolute y. For example, a resting y of 200 rises to 192 here and
            // returns to 200 in the 50 ms leg.
            this.service.panelView.animate().y(this.service.screenLocation[1] - 8).setDuration(150).setListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // This is checked again because the panel may have been set to null during the
                    // outward leg.
                    if (service.panelView != null) {
                        service.panelView.animate().y(service.screenLocation[1]).setDuration(50).setListener(new Animator.AnimatorListener() {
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

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        // If the triggering animation is cancelled, the bounce never starts and the panel's
        // animation is cleared.
        if (this.service.panelView != null) {
            this.service.panelView.clearAnimation();
        }
    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
