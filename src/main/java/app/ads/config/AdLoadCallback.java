/*
 * Receives the result of the request that ExitAdClickListener starts. Both a() and b() first
 * dismiss the loading dialog if it is still showing. a() then finishes the activity. b() casts its
 * argument to a_2, calls c with the activity and registers an AdDismissCallback through b; that
 * callback finishes the activity later.
 */
package app.ads.config;

import android.app.Dialog;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.calrinia.ioscontrolcenter.phonecontrol.AppOpenManager;

public class AdLoadCallback extends b.h.b.b.a.b0.b_2 {
     public final ExitAdClickListener exitListener;
    public final Dialog dialog;

    public AdLoadCallback(ExitAdClickListener exitAdClickListener, Dialog dialog) {
        this.exitListener = exitAdClickListener;
        this.dialog = dialog;
    }

    @Override
    public void a(@NonNull b.h.b.b.a.o loadAdError) {
        // The dialog was made non-cancelable, so the user cannot close it; it is dismissed here
        // once a result arrives.
        if (this.dialog != null && this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
        exitListener.activity.runOnUiThread(new FinishRunnable(this));
    }

    @Override
    public void b(@NonNull Object o) {
        b.h.b.b.a.b0.a_2 interstitialAd = (b.h.b.b.a.b0.a_2) o;
        if (this.dialog != null && this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
        // In the background the ad is dropped and the screen closes, as when no ad loads.
        if (ProcessLifecycleOwner.get().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            // Shared static flag, set here and cleared again by AdDismissCallback.a().
            AppOpenManager.isShowingAd = true;
            interstitialAd.c(exitListener.activity);
            interstitialAd.b(new AdDismissCallback(this));
        } else {
            exitListener.activity.runOnUiThread(new FinishRunnable(this));
        }
    }
}
