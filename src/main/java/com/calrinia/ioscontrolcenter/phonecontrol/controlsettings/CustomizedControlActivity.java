/*
 * Loads the app list on a separate thread with LoadAppsTask, which is given this activity. The two
 * adapters call back into the activity through the AllAppsCallback and DefaultAppsCallback
 * interfaces it implements, and saveAppList writes a list as JSON. The OK button decides between
 * closing at once and showing an interstitial first, using the same network, AdState flag and
 * mytime interval test as MainActivity.interstitialDue. The back arrow closes with no ad check.
 */
package com.calrinia.ioscontrolcenter.phonecontrol.controlsettings;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.calrinia.ioscontrolcenter.phonecontrol.AppOpenManager;
import com.calrinia.ioscontrolcenter.phonecontrol.R;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.ads.NetworkChecker;
import app.ads.TimeStore;
import app.ads.config.AdState;
import app.applist.AdDismissCallback;
import app.applist.AllAppsAdapter;
import app.applist.AppItem;
import app.applist.DefaultAppsAdapter;
import app.applist.LoadAppsTask;

/**
 * The quick-launch customiser: the panel's chosen slots (4 to 8, dragged to reorder) above the apps
 * that can be added. Every change is saved where the panel reads its slots.
 */
public class CustomizedControlActivity extends AppCompatActivity implements AllAppsAdapter.AllAppsCallback, DefaultAppsAdapter.DefaultAppsCallback {
    /**
     * Both lists start empty, so they are never null before loading finishes.
     */
    public List<AppItem> allApps = new ArrayList<>();
    public List<AppItem> defaultApps = new ArrayList<>();
    public DefaultAppsAdapter defaultAppsAdapter;
    public AllAppsAdapter allAppsAdapter;
    public RecyclerView.LayoutManager defaultAppsLayoutManager, allAppsLayoutManager;
    public RecyclerView defaultAppsRecycler, allAppsRecycler;
    public View loadingContainer;
    /**
     * Bound to the main looper, so anything posted to it runs on the UI thread, even when posted
     * from the loading thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    public TimeStore preferenceHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customized_control);
        preferenceHelper = new TimeStore(this);
        defaultAppsRecycler = findViewById(R.id.rcvDefaultApps);
        allAppsRecycler = findViewById(R.id.rcvAllApps);
        loadingContainer = findViewById(R.id.loading_container);
        findViewById(R.id.action_bar_iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.okkbtn).setOnClickListener(new OkClickListener(this));
        // Started last, after the views and the TimeStore are set; onCreate does not wait for it.
        new Thread(new LoadAppsTask(this)).start();
    }

    public void saveAppList(List<AppItem> apps) {
        // The whole list is serialised with Gson into one string that replaces the previous one;
        // an empty list is stored as [].
        getSharedPreferences("com.notification.ios13.applist.pref", Context.MODE_PRIVATE).edit()
                .putString("com.notification.ios13.applist.db", new Gson().toJson(apps)).apply();
    }

    /** OK: online, an interstitial goes first when one is due; then the screen closes. */
    public static class OkClickListener implements View.OnClickListener {
        public final CustomizedControlActivity activity;

        public OkClickListener(CustomizedControlActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            // Offline, only a toast is shown and the screen stays open, so OK has no other effect
            // until the device is back online.
            if (!NetworkChecker.isNetworkAvailable(activity)) {
                Toast.makeText(activity, "Please Connect The Internet", Toast.LENGTH_SHORT).show();
                return;
            }
            int now = (int) TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
            // Closes at once when ads are off or the interval has not passed. Example: an interval
            // of 60 and a mytime stamp 30 seconds old gives 30, less than 60, so there is no ad
            // and the screen closes.
            if (!AdState.interstitialEnabled || now - activity.preferenceHelper.getInt("mytime") < AdState.interstitialIntervalSeconds) {
                activity.finish();
                return;
            }
            // The same non-cancellable loading dialog as MainActivity.showAdLoading; it is handed
            // to the callback, which closes it.
            Dialog dialog = new Dialog(activity);
            dialog.setContentView(R.layout.ad_load_dialog);
            dialog.setCancelable(false);
            dialog.show();
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            b.h.b.b.a.b0.a_2.a(activity, AdState.interstitialAdUnitId, new b.h.b.b.a.f_2(new b.h.b.b.a.f_2.a_2()), new AdLoadCallback(this, dialog));
        }
    }

    /** The OK button's interstitial: shown, its dismiss closes the screen (AdDismissCallback); failed, the screen closes. */
    public static class AdLoadCallback extends b.h.b.b.a.b0.b_2 {
        public final OkClickListener parent;
        public final Dialog dialog;

        public AdLoadCallback(OkClickListener parent, Dialog dialog) {
            this.parent = parent;
            this.dialog = dialog;
        }

        @Override
        public void a(b.h.b.b.a.o loadAdError) {
            // Load failed: close the dialog and the screen, just as when no ad is due.
            dialog.dismiss();
            parent.activity.finish();
        }

        @Override
        public void b(Object ad) {
            dialog.dismiss();
            // Set before the foreground check so AppOpenManager does not show its own ad on top;
            // when the process is not at least STARTED, the ad is not shown and no dismiss
            // callback is attached.
            AppOpenManager.isShowingAd = true;
            if (ProcessLifecycleOwner.get().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                ((b.h.b.b.a.b0.a_2) ad).c(parent.activity);
                ((b.h.b.b.a.b0.a_2) ad).b(new AdDismissCallback(this));
            }
        }
    }
}
