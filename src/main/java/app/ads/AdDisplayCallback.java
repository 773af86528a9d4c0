/*
 * When the interstitial reports its dismissal through a(), the app-open manager's static
 * isShowingAd flag is cleared. The current time is then written, in epoch seconds, under "mytime"
 * in the host activity's TimeStore, and the host activity is finished on the UI thread.
 */
package app.ads;

import com.calrinia.ioscontrolcenter.phonecontrol.AdLoadCallback;
import com.calrinia.ioscontrolcenter.phonecontrol.AppOpenManager;

import java.util.concurrent.TimeUnit;

/**
 * The edge-handle settings' interstitial closed: the time is stored and the screen closes.
 */
public class AdDisplayCallback extends b.h.b.b.a.m {
    /**
     * Reaches the host activity through callback.clickListener.hostActivity, which gives both the
     * time store and the activity to finish.
     */
    public final AdLoadCallback callback;

    public AdDisplayCallback(AdLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void a() {
        AppOpenManager.isShowingAd = false;
        callback.clickListener.hostActivity.timeStore.putInt("mytime", (int) TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()));
        // runOnUiThread runs finish() at once on the UI thread, or queues it there from any other
        // thread.
        callback.clickListener.hostActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                callback.clickListener.hostActivity.finish();
            }
        });
    }
}
