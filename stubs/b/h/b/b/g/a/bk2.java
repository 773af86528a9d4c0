/* Stand-in for the Google Mobile Ads SDK's native ad loader (not served; ad services are not rebuilt): prepares a request for the loader. */
package b.h.b.b.g.a;

import android.content.Context;

public class bk2 {
    public static mn2 a(Context context, mn2 request) {
        return request;
    }
}
