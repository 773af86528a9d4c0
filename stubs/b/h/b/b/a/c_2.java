/* Stand-in for the Google Mobile Ads SDK's ad listener (not served; ad services are not rebuilt). */
package b.h.b.b.a;

public abstract class c_2 {
    /** The ad was opened. */
    public void y() {
    }

    /** The ad was clicked. */
    public void k() {
    }

    /** The ad failed to load. */
    public void s(o loadAdError) {
    }
}
