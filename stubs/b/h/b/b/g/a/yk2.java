/* Stand-in for the Google Mobile Ads SDK's native ad loader (not served; ad services are not rebuilt): the client holder. */
package b.h.b.b.g.a;

public class yk2 {
    public static final yk2 j = new yk2();
    public final nk2 b = new nk2();
}
