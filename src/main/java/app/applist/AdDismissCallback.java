package app.applist;

import com.calrinia.ioscontrolcenter.phonecontrol.AppOpenManager;
import com.calrinia.ioscontrolcenter.phonecontrol.controlsettings.CustomizedControlActivity.AdLoadCallback;

import java.util.concurrent.TimeUnit;

/**
 * Closes the customiser of the given AdLoadCallback after recording a time.
 */
public class AdDismissCallback extends b.h.b.b.a.m {
    public final AdLoadCallback owner;

    public AdDismissCallback(AdLoadCallback adLoadCallback) {
        this.owner = adLoadCallback;
    }

    // Stores the dismiss time in seconds, then closes the screen.
    @Override
    public void a() {
        AppOpenManager.isShowingAd = false;
        // Epoch seconds truncated to int; for example, 5,999 ms gives 5.
        int seconds = (int) TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
        this.owner.parent.activity.preferenceHelper.putInt("mytime", seconds);
        // finish runs through runOnUiThread, so it happens on the UI thread whichever thread calls
        // a().
        this.owner.parent.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdDismissCallback.this.owner.parent.activity.finish();
            }
        });
    }

    @Override
    public void b(b.h.b.b.a.a_2 error) {
    }

    @Override
    public void c() {
    }
}
