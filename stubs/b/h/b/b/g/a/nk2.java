/* Stand-in for the Google Mobile Ads SDK's native ad loader (not served; ad services are not rebuilt): a part of its builder chain. */
package b.h.b.b.g.a;

public class nk2 {
}
