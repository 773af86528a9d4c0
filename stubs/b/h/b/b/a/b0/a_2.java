/*
 * Stand-in for the Google Mobile Ads SDK's interstitial ad (not served; ad services are not rebuilt).
 * A load answers on the main looper with a plain ad that has no content; showing it draws nothing
 * and reports "shown" then "dismissed" on the main looper, so the app's own callbacks run.
 */
package b.h.b.b.a.b0;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import b.h.b.b.a.f_2;
import b.h.b.b.a.m;

public class a_2 {
    public m callback;

    public static void a(Context context, String adUnitId, f_2 request, final b_2 loadCallback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loadCallback.b(new a_2());
            }
        });
    }

    /** Sets the full-screen content callback. */
    public void b(m callback) {
        this.callback = callback;
    }

    /** Shows the ad. */
    public void c(Activity activity) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.c();
                    callback.a();
                }
            }
        });
    }
}
