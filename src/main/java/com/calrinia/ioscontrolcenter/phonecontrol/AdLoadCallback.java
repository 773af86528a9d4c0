/*
 * Receives the result of the request started in AdClickListener and closes the loading dialog in
 * both outcomes. Method a finishes the host activity. Method b casts the result to a_2 and sets
 * AppOpenManager.isShowingAd. Only while the process is at least STARTED does b pass the activity
 * to ad.c and an AdDisplayCallback to ad.b.
 */
package com.calrinia.ioscontrolcenter.phonecontrol;

import android.app.Dialog;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;

import app.ads.AdDisplayCallback;
import b.h.b.b.a.b0.a_2;
import b.h.b.b.a.b0.b_2;
import b.h.b.b.a.o;

public class AdLoadCallback extends b_2 {
   public final AdClickListener clickListener;
   public final Dialog dialog;

   public AdLoadCallback(AdClickListener clickListener, Dialog dialog) {
      this.clickListener = clickListener;
      this.dialog = dialog;
   }

   @Override
   public void a(@NonNull o loadAdError) {
      // The null and isShowing checks make the dismissal harmless when the dialog has already
      // closed.
      if (dialog != null && dialog.isShowing()) {
         dialog.dismiss();
      }
      clickListener.hostActivity.runOnUiThread(new AdFailedFinishRunnable(this));
   }

   @Override
   public void b(@NonNull Object loadedAd) {
      a_2 ad = (a_2) loadedAd;
      if (dialog != null && dialog.isShowing()) {
         dialog.dismiss();
      }

      // This is set before the foreground check, so it becomes true even when the check fails and
      // nothing is shown here.
      AppOpenManager.isShowingAd = true;

      // Only show the ad while the app is in the foreground
      if (ProcessLifecycleOwner.get().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
         ad.c(clickListener.hostActivity);
         ad.b(new AdDisplayCallback(this));
      }
   }
}
