/*
 * Listens for callbacks from the ad library's m type. When a() fires, it clears the app-open
 * showing flag, records the current time in seconds under "mytime" in the host activity's store,
 * and opens CustomizedControlActivity. The error callback b and the callback c do nothing, so on
 * those paths no activity is opened and no time is stored.
 */
package app.ads;

import android.content.Intent;

import b.h.b.b.a.a_2;
import b.h.b.b.a.m;

import com.calrinia.ioscontrolcenter.phonecontrol.AppOpenManager;
import com.calrinia.ioscontrolcenter.phonecontrol.MainActivity.AdLoadCallback;
import com.calrinia.ioscontrolcenter.phonecontrol.controlsettings.CustomizedControlActivity;

import java.util.concurrent.TimeUnit;

public class CustomizedControlAdListener extends m {

    public final AdLoadCallback host;

    public CustomizedControlAdListener(AdLoadCallback host) {
        this.host = host ;
    }

    @Override
    public void a() {
        AppOpenManager.isShowingAd = false;
        // Milliseconds are converted to whole seconds, and the fraction is dropped before the cast
        // to int.
        int now = (int) TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
        this.host.mainActivity.timeStore.putInt("mytime", now);
        // runOnUiThread starts the activity at once if the call is already on the UI thread, and
        // posts it to that thread otherwise.
        this.host.mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CustomizedControlAdListener.this.host.mainActivity.startActivity(new Intent(CustomizedControlAdListener.this.host.mainActivity, CustomizedControlActivity.class));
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
