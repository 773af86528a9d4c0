/*
 * Handles the OK button. With no network it shows a toast and leaves the screen open. With a
 * network, it finishes the activity on the UI thread, unless interstitials are enabled and enough
 * seconds have passed since the time stored under "mytime". In that case it shows a non-cancelable
 * loading dialog and requests an interstitial, passing this listener and the dialog to
 * AdLoadCallback, which dismisses the dialog and then shows the ad or finishes the activity.
 */
package com.calrinia.ioscontrolcenter.phonecontrol.controlsettings;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import app.ads.NetworkChecker;
import app.ads.config.AdState;

import b.h.b.b.a.b0.a_2;
import b.h.b.b.a.f_2;

import com.calrinia.ioscontrolcenter.phonecontrol.R;

import java.util.concurrent.TimeUnit;

public class OkClickListener implements View.OnClickListener {
    /**
     * AdLoadCallback and the finish runnables reach the activity only through this field.
     */
    public final MusicAppChoosenActivity activity;

    public OkClickListener(MusicAppChoosenActivity appChoosedActivity) {
        this.activity = appChoosedActivity;
    }

    @Override
    public void onClick(View view) {
        if(NetworkChecker.isNetworkAvailable(activity)) {
            Runnable runnable;
            Activity activity2;

            if (AdState.interstitialEnabled) {
                // This is seconds since the epoch, cast to int. For example, with a stored time of
                // 1000 and an interval of 60, a tap at 1090 gives 90 >= 60 and requests an ad,
                // while a tap at 1030 gives 30 and just finishes the screen.
                int timeNow = (int) (TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()));
                // show an interstitial only once the interval since the stored time has passed
                if (timeNow - activity.adTimeHelper.getInt("mytime") >= AdState.interstitialIntervalSeconds) {
                    Dialog dialog = new Dialog(activity);
                    LayoutInflater inflater = LayoutInflater.from(activity);
                    View view1 = inflater.inflate(R.layout.ad_load_dialog, null);
                    dialog.setContentView(view1);
                    // Because the dialog is not cancelable, the user cannot dismiss it;
                    // AdLoadCallback dismisses it on load or on failure.
                    dialog.setCancelable(false);
                    dialog.show();
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    f_2.a_2 requestBuilder = new f_2.a_2();
                    f_2 adRequest = new f_2(requestBuilder);
                    a_2.a(activity, AdState.interstitialAdUnitId, adRequest, new AdLoadCallback(this, dialog));
                    // Returning skips the finish below; closing the screen is left to
                    // AdLoadCallback and the callbacks it installs.
                    return;
                } else {
                    activity2 = activity;
                    runnable = new FinishAfterAdRunnable(this);
                }
            } else {
                activity2 = activity;
                runnable = new FinishWithoutAdRunnable(this);
            }
            // Both non-ad branches end here, and each runnable simply finishes the activity.
            activity2.runOnUiThread(runnable);
        }else {
            Toast.makeText(activity, "Please Connect The Internet",Toast.LENGTH_SHORT).show();
        }

    }
}
