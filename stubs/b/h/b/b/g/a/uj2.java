/* Stand-in for the Google Mobile Ads SDK's native ad loader (not served; ad services are not rebuilt): wraps the ad listener. */
package b.h.b.b.g.a;

import b.h.b.b.a.c_2;

public class uj2 {
    public final c_2 a;

    public uj2(c_2 listener) {
        a = listener;
    }
}
