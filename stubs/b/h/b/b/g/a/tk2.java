/* Stand-in for the Google Mobile Ads SDK's native ad loader (not served; ad services are not rebuilt): the loader's factory. */
package b.h.b.b.g.a;

import android.content.Context;

public class tk2 {
    public tk2(nk2 client, Context context, String adUnitId, db adapterCreator) {
    }

    public Object b(Context context, boolean unused) {
        return new ol2();
    }
}
