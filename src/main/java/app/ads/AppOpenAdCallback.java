/*
 * Overrides three methods of b.h.b.b.a.m to keep AppOpenManager's state in step. a() drops the
 * held appOpenAd, clears the static isShowingAd flag and calls fetchAd. c() sets that flag, and
 * b() only logs.
 */
package app.ads;

import android.util.Log;

import com.calrinia.ioscontrolcenter.phonecontrol.AppOpenManager;

public class AppOpenAdCallback
  extends b.h.b.b.a.m {
      public final AppOpenManager appOpenManager;

      public AppOpenAdCallback(AppOpenManager appOpenManager) {
        this.appOpenManager = appOpenManager;
    }

    @Override
    public void a(){
        appOpenManager.appOpenAd = null;
        AppOpenManager.isShowingAd = false;
        appOpenManager.fetchAd();
    }

    @Override
    public void b(b.h.b.b.a.a_2 appOpenAd){
        Log.e("aaaaa", "onAdLoaded: "+appOpenAd.b_4);
    }

    @Override
    public void c(){
        AppOpenManager.isShowingAd = true;
    }
}
