/* Stand-in for the Google Mobile Ads SDK's native ad loader (not served; ad services are not rebuilt): wraps the loaded-ad listener. */
package b.h.b.b.g.a;

import b.h.b.b.a.d0.b_2;

public class he {
    public final b_2.c_2 a;

    public he(b_2.c_2 listener) {
        a = listener;
    }
}
