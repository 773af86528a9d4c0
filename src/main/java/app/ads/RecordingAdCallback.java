/*
 * b.h.b.b.a.m overrides for MainActivity.RecordingAdAction. Only a() acts: it clears the
 * isShowingAd flag, saves the current time and opens Recording_Setting.
 */
package app.ads;

import android.content.Intent;

import com.calrinia.ioscontrolcenter.phonecontrol.AppOpenManager;
import com.calrinia.ioscontrolcenter.phonecontrol.MainActivity;
import com.calrinia.ioscontrolcenter.phonecontrol.screennew.Recording_Setting;

import java.util.concurrent.TimeUnit;

public class RecordingAdCallback
  extends b.h.b.b.a.m {
    public final MainActivity.RecordingAdAction owner;

    public RecordingAdCallback(MainActivity.RecordingAdAction recordingAdAction) {
      this.owner = recordingAdAction;
    }

    @Override
    public void a(){
        AppOpenManager.isShowingAd = false;
        // Same "mytime" key and int epoch-seconds value as PermissionAdCallback, so both paths
        // share one timestamp.
        int secondsTimeStamp = (int) TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
        owner.this$0.timeStore.putInt("mytime", secondsTimeStamp);
        owner.this$0.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                owner.this$0.startActivity(new Intent(owner.this$0,  Recording_Setting.class));
                // Must follow startActivity directly to replace the default transition with a
                // fade.
                owner.this$0.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            }
        });
    }

    @Override
    public void b(b.h.b.b.a.a_2 adError) {
    }

    @Override
    public void c() {
    }
  }
