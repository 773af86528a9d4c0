/* Stand-in for the Google Mobile Ads SDK's native ad loader (not served; ad services are not rebuilt). */
package b.h.b.b.a;

import android.content.Context;

import b.h.b.b.g.a.ol2;

public class e_2 {
    public final Context a;
    public final ol2 b_4;

    public e_2(Context context, ol2 loader) {
        a = context;
        b_4 = loader;
    }
}
