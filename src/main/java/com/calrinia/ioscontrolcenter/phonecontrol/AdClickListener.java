/*
 * Decides on each click whether the host activity finishes at once or first loads a full-screen
 * ad, with three checks in order. With no network it shows a toast and the activity stays open. If
 * AdState.interstitialEnabled is false, or too few seconds have passed since the stored "mytime"
 * value, it posts a runnable that finishes the activity. Otherwise it shows a loading dialog that
 * cannot be cancelled and passes a request to a_2.a with an AdLoadCallback, which owns that dialog
 * from then on.
 */
package com.calrinia.ioscontrolcenter.phonecontrol;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import app.ads.NetworkChecker;
import app.ads.config.AdState;
import b.h.b.b.a.b0.a_2;
import b.h.b.b.a.f_2;

import java.util.concurrent.TimeUnit;

public class AdClickListener implements View.OnClickListener {

    /**
     * Shared with the runnables and with AdLoadCallback, which all reach the activity through this
     * field to finish it; timeStore is read from it below.
     */
    public final HandlerSettingActivity hostActivity;

    public AdClickListener(final HandlerSettingActivity activity) {
        this.hostActivity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!NetworkChecker.isNetworkAvailable(hostActivity)) {
            Toast.makeText(hostActivity, "Please Connect The Internet", Toast.LENGTH_SHORT).show();
            return;
        }

        if (!AdState.interstitialEnabled) {
            hostActivity.runOnUiThread(new FinishWithoutAdRunnable(this));
            return;
        }

        // Seconds since the epoch, cut to an int, so the stored "mytime" value must be in seconds
        // as well. Example: stored 1000, interval 30 and now 1020 give 20 < 30, so the activity
        // finishes without an ad.
        int currentTime = (int) TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
        if (currentTime - hostActivity.timeStore.getInt("mytime") < AdState.interstitialIntervalSeconds) {
            hostActivity.runOnUiThread(new AdDisabledFinishRunnable(this));
            return;
        }

        final Dialog adLoadingDialog = new Dialog(hostActivity);
        View loadingView = LayoutInflater.from(hostActivity).inflate(R.layout.ad_load_dialog, null);
        adLoadingDialog.setContentView(loadingView);
        // Back cannot dismiss it, and only AdLoadCallback holds a reference to it once this method
        // returns, so it closes only from there.
        adLoadingDialog.setCancelable(false);
        adLoadingDialog.show();
        Window window = adLoadingDialog.getWindow();


        // Only the inflated layout is visible.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        f_2.a_2 request = new f_2.a_2();

        f_2 request1 = new f_2(request);
        a_2.a(hostActivity, AdState.interstitialAdUnitId, request1, new AdLoadCallback(this, adLoadingDialog));
    }
}
