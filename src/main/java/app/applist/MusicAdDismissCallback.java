package app.applist;

import com.calrinia.ioscontrolcenter.phonecontrol.AppOpenManager;
import com.calrinia.ioscontrolcenter.phonecontrol.controlsettings.MusicAdLoadCallback;

import java.util.concurrent.TimeUnit;

/**
 * Closes the parent activity of the given MusicAdLoadCallback after recording a time in
 * adTimeHelper.
 */
public class MusicAdDismissCallback extends b.h.b.b.a.m {
    public final MusicAdLoadCallback owner;

    public MusicAdDismissCallback(MusicAdLoadCallback adLoadCallback) {
        this.owner = adLoadCallback;
    }

    // Stores the dismiss time in seconds, then closes the screen.
    @Override
    public void a() {
        AppOpenManager.isShowingAd = false;
        // Epoch seconds truncated to int; for example, 5,999 ms gives 5.
        int seconds = (int) TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
        this.owner.parent.activity.adTimeHelper.putInt("mytime", seconds);
        // finish runs through runOnUiThread, so it happens on the UI thread whichever thread calls
        // a().
        this.owner.parent.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MusicAdDismissCallback.this.owner.parent.activity.finish();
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
