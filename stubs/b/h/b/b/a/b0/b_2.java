/* Stand-in for the Google Mobile Ads SDK's interstitial load callback (not served; ad services are not rebuilt). */
package b.h.b.b.a.b0;

import b.h.b.b.a.o;

public abstract class b_2 {
    /** The load failed. */
    public void a(o loadAdError) {
    }

    /** The ad loaded. */
    public void b(Object ad) {
    }
}
