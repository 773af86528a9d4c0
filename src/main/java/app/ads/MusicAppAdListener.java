/*
 * Listens for callbacks from the ad library's m type. When a() fires, it clears the app-open
 * showing flag, stores the current time in seconds under "mytime", and opens
 * MusicAppChoosenActivity from the host activity. The callbacks b and c are empty, so those paths
 * neither record a time nor open the screen.
 */
package app.ads;

import android.content.Intent;

import b.h.b.b.a.a_2;
import b.h.b.b.a.m;

import com.calrinia.ioscontrolcenter.phonecontrol.AppOpenManager;
import com.calrinia.ioscontrolcenter.phonecontrol.MainActivity.MusicAdCallback;
import com.calrinia.ioscontrolcenter.phonecontrol.controlsettings.MusicAppChoosenActivity;

import java.util.concurrent.TimeUnit;

public class MusicAppAdListener extends m {

    public final MusicAdCallback host;

    public MusicAppAdListener(MusicAdCallback host) {
        this.host = host ;
    }

    @Override
    public void a() {
        AppOpenManager.isShowingAd = false;
        int now = (int) TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
        this.host.mainActivity.timeStore.putInt("mytime", now);
        // Starting the activity goes through runOnUiThread, which runs it at once on the UI thread
        // and posts it from any other thread.
        this.host.mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MusicAppAdListener.this.host.mainActivity.startActivity(new Intent(MusicAppAdListener.this.host.mainActivity, MusicAppChoosenActivity.class));
            }
        });
    }

    @Override
    public void b(a_2 error) {
    }

    @Override
    public void c() {
    }
}
