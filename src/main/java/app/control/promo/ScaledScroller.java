/*
 * Scroller that scales every scroll duration by speedScale. For example, a 250 ms scroll with
 * speedScale 2.0 lasts 500 ms.
 */
package app.control.promo;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class ScaledScroller extends Scroller {

    // multiplier applied to every scroll duration
    public double speedScale = 1.0f;

    public ScaledScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // The cast to int truncates. For example, 250 × 0.5 gives 125, but 5 × 0.3 = 1.5 becomes
        // 1.
        int newDuration = (int) (duration * this.speedScale);
        super.startScroll(startX, startY, dx, dy, newDuration);
    }
}
