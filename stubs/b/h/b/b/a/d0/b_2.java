/* Stand-in for the Google Mobile Ads SDK's native ad (not served; ad services are not rebuilt): its assets. */
package b.h.b.b.a.d0;

public abstract class b_2 {
    /** Body text. */
    public abstract String a();

    /** Call to action. */
    public abstract String b();

    /** Headline. */
    public abstract String c();

    /** Media content. */
    public abstract Object d();

    /** Called when a native ad has loaded. */
    public interface c_2 {
        void a(b_2 nativeAd);
    }
}
