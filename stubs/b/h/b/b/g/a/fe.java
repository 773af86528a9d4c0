/* Stand-in for the Google Mobile Ads SDK's loaded native ad (not served; ad services are not rebuilt): every asset empty, no icon. */
package b.h.b.b.g.a;

import android.graphics.drawable.Drawable;

import b.h.b.b.a.d0.b_2;

public class fe extends b_2 {
    /** The icon; null when the ad has none. */
    public Icon c;

    public static class Icon {
        public Drawable b_4;
    }

    @Override
    public String a() {
        return "";
    }

    @Override
    public String b() {
        return "";
    }

    @Override
    public String c() {
        return "";
    }

    @Override
    public Object d() {
        return null;
    }
}
