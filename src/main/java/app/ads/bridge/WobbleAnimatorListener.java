/*
 * Listener for the lock icon's first tilt to 30 degrees. When that ends, it chains a 200 ms swing
 * to -30 degrees and then a 100 ms return to 0. A cancel during the first two steps sets the
 * rotation straight to 0. The last step calls clearAnimation when it ends or is cancelled.
 */
package app.ads.bridge;

import android.animation.Animator;

import com.calrinia.ioscontrolcenter.phonecontrol.controlservice.ControlService;

public class WobbleAnimatorListener implements Animator.AnimatorListener {
    public final ControlService controlService;

    public WobbleAnimatorListener(ControlService controlService) {

        this.controlService = controlService;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // animate() returns the view's single ViewPropertyAnimator, so each setListener replaces
        // the previous listener. The final step installs one that chains nothing further, and
        // later animations on this view do not restart the wobble.
        controlService.rotateLockImage.animate().rotation(-30).setDuration(200).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {

                controlService.rotateLockImage.animate().rotation(0).setDuration(100).setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        controlService.rotateLockImage.clearAnimation();
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        controlService.rotateLockImage.clearAnimation();
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }
                });
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                controlService.rotateLockImage.setRotation(0);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });

    }

    @Override
    public void onAnimationCancel(Animator animation) {
        controlService.rotateLockImage.setRotation(0);
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
