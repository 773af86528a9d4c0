/* Stand-in for the Google Mobile Ads SDK's native ad loader (not served; ad services are not rebuilt): the request. */
package b.h.b.b.g.a;

public class mn2 {
    public mn2(ln2 builder) {
    }
}
