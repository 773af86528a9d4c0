/*
 * Callback that AdLoadCallback registers through b: its a() override clears
 * AppOpenManager.isShowingAd, stores the current time in seconds under "mytime" and finishes the
 * Recording_Setting activity on the UI thread, while b and c do nothing.
 */
package app.ads.config;

import com.calrinia.ioscontrolcenter.phonecontrol.AppOpenManager;

import java.util.concurrent.TimeUnit;

public class AdDismissCallback extends b.h.b.b.a.m {
     public final AdLoadCallback loadCallback;

    public AdDismissCallback(AdLoadCallback adLoadCallback) {
        this.loadCallback = adLoadCallback;
    }

    @Override
    public void b(b.h.b.b.a.a_2 adError) {
    }

    @Override
    public void c() {
    }

    @Override
    public void a() {
        AppOpenManager.isShowingAd = false;
        // ExitAdClickListener subtracts this stored value from its own reading, so both sides must
        // use the same truncated-seconds scale.
        int load_time = (int) TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
        // remember when the interstitial was closed, in seconds
        this.loadCallback.exitListener.activity.adRequestHelper.putInt("mytime", load_time);

        this.loadCallback.exitListener.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadCallback.exitListener.activity.finish();
            }
        });
    }
}
