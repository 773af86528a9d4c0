/*
 * Handles a tap on the exit control. Without a network it only shows a toast, and the activity
 * stays open. If interstitials are disabled, or fewer than AdState.interstitialIntervalSeconds
 * seconds have passed since the "mytime" timestamp, it finishes the activity at once. Otherwise it
 * shows a blocking loading dialog and starts a request, and the AdLoadCallback it passes in later
 * dismisses the dialog and finishes the activity.
 */
package app.ads.config;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import app.ads.NetworkChecker;

import com.calrinia.ioscontrolcenter.phonecontrol.R;
import com.calrinia.ioscontrolcenter.phonecontrol.screennew.Recording_Setting;

import java.util.concurrent.TimeUnit;

public class ExitAdClickListener implements View.OnClickListener {
     public final Recording_Setting activity;

    public ExitAdClickListener(Recording_Setting activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (NetworkChecker.isNetworkAvailable(activity)){
            if (AdState.interstitialEnabled) {
                // Elapsed seconds since the stored time: a stored 1000 and a current 1045 give 45,
                // and with an interval of 60 the else branch finishes without a request.
                int load_time = ((int) TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()) - activity.adRequestHelper.getInt("mytime")); // in second

                if (load_time >= AdState.interstitialIntervalSeconds) {
                    Dialog dialog = new Dialog(activity);
                    View view1 = LayoutInflater.from(activity).inflate(R.layout.ad_load_dialog, null);
                    dialog.setContentView(view1);
                    // Non-cancelable, so the user cannot back out while the request runs;
                    // AdLoadCallback dismisses it when a result arrives.
                    dialog.setCancelable(false);
                    dialog.show();
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                    b.h.b.b.a.f_2.a_2 requestBuilder = new b.h.b.b.a.f_2.a_2();
                    b.h.b.b.a.f_2 adRequest = new b.h.b.b.a.f_2(requestBuilder);
                    b.h.b.b.a.b0.a_2.a(activity, AdState.interstitialAdUnitId, adRequest, new AdLoadCallback(this, dialog));
                } else {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            activity.finish();
                        }
                    });
                }
            } else {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        activity.finish();
                    }
                });
            }
        }else {
            Toast.makeText(activity, "Please Connect The Internet", Toast.LENGTH_SHORT).show();
        }
    }
}
