/* Stand-in for the Google Mobile Ads SDK's ad request (not served; ad services are not rebuilt). */
package b.h.b.b.a;

public class f_2 {
    public f_2(a_2 builder) {
    }

    /** The request's builder. */
    public static class a_2 {
    }
}
