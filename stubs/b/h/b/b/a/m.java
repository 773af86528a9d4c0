/* Stand-in for the Google Mobile Ads SDK's full-screen content callback (not served; ad services are not rebuilt). */
package b.h.b.b.a;

public abstract class m {
    /** The ad was dismissed. */
    public void a() {
    }

    /** The ad failed to show. */
    public void b(a_2 adError) {
    }

    /** The ad was shown. */
    public void c() {
    }
}
