package com.calrinia.ioscontrolcenter.phonecontrol.controlsettings;

import android.app.Dialog;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;

import app.applist.MusicAdDismissCallback;

import b.h.b.b.a.b0.a_2;
import b.h.b.b.a.b0.b_2;
import b.h.b.b.a.o;

import com.calrinia.ioscontrolcenter.phonecontrol.AppOpenManager;

/**
 * Handles the interstitial request started by OkClickListener. Both outcomes dismiss the loading
 * dialog first.
 */
public class AdLoadCallback extends b_2 {
    public final OkClickListener listener;
    public final Dialog dialog;

    public AdLoadCallback(OkClickListener listener, Dialog dialog) {
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public void a(@NonNull o loadAdError) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // The screen still closes when no ad loads, and the close is posted to the UI thread.
        listener.activity.runOnUiThread(new FinishOnFailureRunnable(this));
    }

    @Override
    public void b(@NonNull Object o) {
        a_2 interstitialAd = (a_2) o;
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

        // The flag is set only when the ad is shown. In the background the ad is dropped and the
        // screen closes, as when no ad loads.

        // show the ad only while the app is in the foreground
        if (ProcessLifecycleOwner.get().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            AppOpenManager.isShowingAd=true;
            interstitialAd.c(listener.activity);
            interstitialAd.b(new MusicAdDismissCallback(this));
        } else {
            listener.activity.runOnUiThread(new FinishOnFailureRunnable(this));
        }
    }
}
