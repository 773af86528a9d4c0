/*
 * Runs a screen that shows an app list, built on a background thread, with a native ad below it.
 * onCreate wires the back and OK buttons, shows the loading container and starts AppListLoader
 * with this activity. onResume calls loadNativeAd every time. loadNativeAd shows a shimmer
 * placeholder, then either redisplays the ad cached in static AdState.nativeAd or builds a loader
 * with two sets of callbacks and sends a request; populateAdView binds whichever ad is shown. The
 * OK button passes control to OkClickListener, which reads adTimeHelper and finishes this
 * activity.
 */
package com.calrinia.ioscontrolcenter.phonecontrol.controlsettings;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.MainApplication;
import app.ads.TimeStore;
import app.ads.config.AdState;
import app.applist.AppItem;
import app.applist.AppListLoader;
import app.applist.MusicAppsAdapter;

import b.h.b.b.a.c_2;
import b.h.b.b.a.d0.b_2;
import b.h.b.b.a.e_2;
import b.h.b.b.a.o;
import b.h.b.b.b.a_2;
import b.h.b.b.g.a.bk2;
import b.h.b.b.g.a.db;
import b.h.b.b.g.a.fe;
import b.h.b.b.g.a.he;
import b.h.b.b.g.a.ln2;
import b.h.b.b.g.a.mn2;
import b.h.b.b.g.a.nk2;
import b.h.b.b.g.a.ol2;
import b.h.b.b.g.a.tk2;
import b.h.b.b.g.a.uj2;
import b.h.b.b.g.a.yk2;

import com.calrinia.ioscontrolcenter.phonecontrol.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class MusicAppChoosenActivity extends AppCompatActivity implements MusicAppsAdapter.MusicAppsCallback {

    public static final int defaultRequestCode = 0;
    /**
     * onCreate never fills this list or sets the adapter, layout manager or recycler view's
     * contents; they keep their initial values until other code sets them.
     */
    public List<AppItem> apps = new ArrayList<>();
    public MusicAppsAdapter appsAdapter;
    public RecyclerView.LayoutManager layoutManager;
    public RecyclerView appsRecyclerView;
    public View loadingContainer;
    public Handler handler;

    public SharedPreferences preferences;
    /**
     * OkClickListener reads this under the key "mytime" as a time in seconds to decide whether an
     * interstitial is due.
     */
    public TimeStore adTimeHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music_app_choosen);
        preferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        adTimeHelper = new TimeStore(this);

        findViewById(R.id.action_bar_iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // OkClickListener keeps this activity so it can read adTimeHelper and finish the screen.
        findViewById(R.id.okkbtn).setOnClickListener(new OkClickListener(this));

        appsRecyclerView = findViewById(R.id.rcvAllApps);
        loadingContainer = findViewById(R.id.loading_container);
        // The loading container is made visible before the loader thread starts; nothing in this
        // class hides it again.
        loadingContainer.setVisibility(View.VISIBLE);
        // A Handler built with no Looper binds to the calling thread's looper, here the main
        // thread, because onCreate runs on it.
        handler = new Handler();
        // The app list is built off the main thread by AppListLoader, which receives this
        // activity.
        Thread thread = new Thread(new AppListLoader(this));
        thread.start();

    }

    @Override
    public void onPause() {
        super.onPause();
        int currentActivity = MainApplication.DEFAULT_INT;
    }

    @Override
    public void onResume() {
        super.onResume();
        int currentActivity = MainApplication.DEFAULT_INT;
        // Called on each resume, so coming back to this screen either reuses the cached native ad
        // or sends a new request.
        loadNativeAd(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Resets the layout to the placeholder state first, so a cached ad and a fresh load both go
     * through the same swap from shimmer to ad container.
     */
    public final void loadNativeAd(Activity context){
        final ShimmerFrameLayout shimmerView = findViewById(R.id.shimmer_view_container);
        final LinearLayout adsContainer = findViewById(R.id.linear_ads_shows);
        shimmerView.setVisibility(View.VISIBLE);
        adsContainer.setVisibility(View.GONE);
        shimmerView.startShimmer();
        // AdState.nativeAd is static, so an ad loaded once outlives this activity and is reused by
        // later calls until a click or a load failure clears it.
        if (AdState.nativeAd == null) {
            String unitId = AdState.nativeAdUnitId;
            a_2.s(context, "context cannot be null");
            nk2 adsClient = yk2.j.b;
            db adapterFactory = new db();
            Objects.requireNonNull(adsClient);
            // The builder is made from the unit id in AdState and the passed activity; both
            // listeners below must be attached before b4() is called to construct adLoader.
            ol2 loaderBuilder = (ol2) new tk2(adsClient, context, unitId, adapterFactory).b(context, false);

            // When an ad arrives this stops the placeholder, shows the container, caches the ad in
            // AdState and fills the view from that cache.
            b_2.c_2 listener = new b_2.c_2(){
                @Override
                public void a(b_2 loadedAd) {
                    Log.e("aaaaaa", "Loading: ");
                    shimmerView.stopShimmer();
                    shimmerView.setVisibility(View.GONE);
                    adsContainer.setVisibility(View.VISIBLE);
                    AdState.nativeAd = loadedAd;
                    NativeAdView adView = findViewById(R.id.ad_view);
                    populateAdView(AdState.nativeAd,adView);
                }

            };

            try {
                // A RemoteException here is only logged; the method carries on with the remaining
                // steps either way.
                loaderBuilder.b5(new he(listener));
            } catch (RemoteException e) {
                a_2.U2("Failed to add google native ad listener", e);
            }


            // k() logs itself as a click, s() as a load failure, and y() does nothing.
            c_2 adListener = new c_2(){
                @Override
                public void k() {
                    // Clearing the cache first makes the nested loadNativeAd call take the request
                    // branch, so a fresh ad replaces the clicked one.
                    AdState.nativeAd = null;
                    shimmerView.startShimmer();
                    shimmerView.setVisibility(View.VISIBLE);
                    adsContainer.setVisibility(View.GONE);
                    int requestCode = MusicAppChoosenActivity.defaultRequestCode;
                    loadNativeAd(context);
                    Log.e("aaaaaa", "onAdClicked: " );
                }

                @Override
                public void s(o error) {
                    // With the cache cleared, the next onResume sends a new request instead of
                    // redisplaying.
                    AdState.nativeAd = null;
                    shimmerView.setVisibility(View.VISIBLE);
                    adsContainer.setVisibility(View.GONE);
                    Log.e("aaaaaa", "onAdFailedToLoad: " + error);
                }

                @Override
                public void y() {
                }


            };
            try {
                loaderBuilder.B0(new uj2(adListener));
            } catch (RemoteException e) {
                a_2.U2("Failed to set AdListener.", e);
            }

            // adLoader stays null if building fails, and the null check below then skips the
            // request, leaving the placeholder on screen.
            e_2 adLoader;
            try {
                adLoader = new e_2(context, loaderBuilder.b4());
            } catch (RemoteException e) {
                a_2.O2("Failed to build AdLoader.", e);
                adLoader = null;
            }

            ln2 requestBuilder = new ln2();
            requestBuilder.d.add("B3EEABB8EE11C2BE770B684D95219ECB");

            mn2 adRequest = new mn2(requestBuilder);
            try {
                if (adLoader != null)
                    adLoader.b_4.c1(bk2.a(adLoader.a, adRequest));
            } catch (RemoteException e) {
                a_2.O2("Failed to load ad.", e);
            }

        } else {
            // A cached ad is shown at once with no new request.
            shimmerView.stopShimmer();
            shimmerView.setVisibility(View.GONE);
            adsContainer.setVisibility(View.VISIBLE);
            Log.e("aaaaaa", "Already Show...");
            NativeAdView adView = findViewById(R.id.ad_view);
            populateAdView(AdState.nativeAd,adView);
        }
    }

    /**
     * Registers each asset view with adView before filling it, using the text values taken from
     * nativeAd, and attaches the ad itself last.
     */
    public void populateAdView(b_2 nativeAd, NativeAdView adView) {
        MediaView mediaView = adView.findViewById(R.id.ad_media);
        adView.setMediaView(mediaView);
        // Media content is set only when present; the media view is registered and scaled either
        // way.
        if (nativeAd.d() != null) {
            mediaView.setMediaContent(nativeAd.d());
        }
        mediaView.setImageScaleType(ImageView.ScaleType.CENTER_CROP);

        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.c());
        ((TextView) adView.getBodyView()).setText(nativeAd.a());
        ((Button) adView.getCallToActionView()).setText(nativeAd.b());

        // The cast lets the code read field c; an object of any other class throws
        // ClassCastException here.
        fe nativeAd1 = (fe) nativeAd;


        // Without an icon the view is hidden; with one it is shown again, because the same ad_view
        // is filled on every resume and an earlier bind may have hidden it.
        if (nativeAd1.c == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    nativeAd1.c.b_4);
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        // setNativeAd is called only after all asset views are registered and filled.
        adView.setNativeAd(nativeAd);

    }
}
