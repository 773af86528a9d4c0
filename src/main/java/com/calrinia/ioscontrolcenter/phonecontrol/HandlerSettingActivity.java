/*
 * Shows the gesture location, color, transparency, width and height read from GestureSettings, and
 * attaches a listener to each matching view, while a native ad sits in a separate container.
 * onCreate finds the views, fills them and attaches the listeners. onResume calls loadNativeAd,
 * which either reuses the static AdState.cachedNativeAd or builds a loader whose callback caches
 * the ad and renders it through populateNativeAd. The confirm button runs AdClickListener, which
 * reads timeStore, so timeStore is created in onCreate before that listener is attached.
 */
package com.calrinia.ioscontrolcenter.phonecontrol;

import android.app.Activity;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import app.ads.BottomPositionListener;
import app.ads.HeightSeekListener;
import app.ads.LeftPositionListener;
import app.ads.MainColorClickListener;
import app.ads.PositionStore;
import app.ads.RightPositionListener;
import app.ads.TimeStore;
import app.ads.TransparencySeekListener;
import app.ads.WidthSeekListener;
import app.ads.config.AdState;
import app.control.prefs.GestureSettings;
import b.h.b.b.a.c_2;
import b.h.b.b.a.d0.b_2;
import b.h.b.b.a.e_2;
import b.h.b.b.a.o;
import b.h.b.b.b.a_2;
import b.h.b.b.g.a.bk2;
import b.h.b.b.g.a.db;
import b.h.b.b.g.a.he;
import b.h.b.b.g.a.ln2;
import b.h.b.b.g.a.mn2;
import b.h.b.b.g.a.nk2;
import b.h.b.b.g.a.ol2;
import b.h.b.b.g.a.tk2;
import b.h.b.b.g.a.uj2;
import b.h.b.b.g.a.yk2;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.util.Objects;

public class HandlerSettingActivity extends AppCompatActivity {
    public static final int defaultState = 0;
    public app.ads.bridge.CommandIntentFactory bannerListener = new app.ads.bridge.CommandIntentFactory(this);
    public app.ads.bridge.ServiceStarter nativeListener = new app.ads.bridge.ServiceStarter(this);
    public TimeStore timeStore;
    public View leftIconView;
    public View rightIconView;
    public View bottomIconView;
    public TextView transparentText, widthText, heightText;
    public SeekBar transparentSeekBar, widthSeekBar, heightSeekBar;
    /**
     * A stored height is turned into a seek bar percent by dividing by this value: 368 gives 368 *
     * 100 / 736 = 50.
     */
    public int maxHeight = 736;
    /**
     * A stored width of 10 gives 10 * 100 / 40 = 25 percent; integer division drops fractions, so
     * 9 gives 22, not 22.5.
     */
    public int maxWidth = 40;

    public View mainColorContainer;
    public GestureSettings colorSettings = new GestureSettings();
    public CardView colorResultView;
    public PositionStore positionStore;


    /**
     * Finds the headline, body and call-to-action views, registers them on adView, then writes the
     * text through the registered getters: c() goes to the headline, a() to the body and b() to
     * the button. Media content is set only when d() returns non-null. setNativeAd comes last,
     * after every view is registered and filled.
     */
    public void populateNativeAd(b_2 nativeAd, NativeAdView adView) {
        // Set the media view.
        MediaView mediaView = adView.findViewById(R.id.ad_media);
        adView.setMediaView(mediaView);
        if (nativeAd.d() != null) {
            mediaView.setImageScaleType(ImageView.ScaleType.CENTER_CROP);
            mediaView.setMediaContent(nativeAd.d());
        }
        TextView headlineView = adView.findViewById(R.id.ad_headline);
        TextView notificationView = adView.findViewById(R.id.ad_notification_view);
        TextView bodyView = adView.findViewById(R.id.ad_body);
        Button cta = adView.findViewById(R.id.ad_call_to_action);
        adView.setHeadlineView(headlineView);
        adView.setBodyView(bodyView);
        adView.setCallToActionView(cta);
        ((TextView) adView.getHeadlineView()).setText(nativeAd.c());
        ((TextView) adView.getBodyView()).setText(nativeAd.a());
        ((Button) adView.getCallToActionView()).setText(nativeAd.b());
        adView.setNativeAd(nativeAd);
    }

    /**
     * First shows the shimmer placeholder and hides the ad container. It then either renders
     * AdState.cachedNativeAd at once or builds a loader and sends a request. The cache is static,
     * so an ad loaded on one visit is reused on later onResume calls until k or s clears it.
     */
    public final void loadNativeAd(Activity context) {
        final ShimmerFrameLayout container = findViewById(R.id.shimmer_view_container_banner);
        final RelativeLayout relativeLayout = findViewById(R.id.relative_native_banner);
        NativeAdView adView = findViewById(R.id.ad_view);

        container.setVisibility(View.VISIBLE);
        relativeLayout.setVisibility(View.GONE);

        if (AdState.cachedNativeAd == null) {

            String unitId = AdState.nativeAdUnitId;
            a_2.s(context, "context cannot be null");
            nk2 clientBuilder = yk2.j.b;
            db adapterCreator = new db();
            // Throws NullPointerException here if yk2.j.b is null, before tk2 is built.
            Objects.requireNonNull(clientBuilder);
            ol2 testAdBuilder = (ol2) new tk2(clientBuilder, context, unitId, adapterCreator).b(context, false);
            // Caching the ad here is what lets the else branch below skip loading on the next
            // call; it then swaps the placeholder for the filled container.
            b_2.c_2 builder = new b_2.c_2() {
                @Override
                public void a(b_2 unifiedNativeAd) {
                    Log.e("Nadia.....", "Loading: ");
                    container.stopShimmer();
                    container.setVisibility(View.GONE);
                    relativeLayout.setVisibility(View.VISIBLE);
                    AdState.cachedNativeAd = unifiedNativeAd;
                    populateNativeAd(unifiedNativeAd, adView);
                }

            };
            // Each builder step catches RemoteException and only logs it, so a failure leaves the
            // shimmer placeholder visible instead of crashing the activity.
            try {
                testAdBuilder.b5(new he(builder));
            } catch (RemoteException e) {
                a_2.U2("Failed to add google native ad listener", e);
            }
            c_2 testAdListener = new c_2() {
                @Override
                public void y() {
                }

                // Clears the cache and calls loadNativeAd again, so a fresh request replaces the
                // current ad while the shimmer runs.
                @Override
                public void k() {
                    AdState.cachedNativeAd = null;
                    container.startShimmer();
                    container.setVisibility(View.VISIBLE);
                    relativeLayout.setVisibility(View.GONE);
                    loadNativeAd(context);
                    Log.e("Nadia.....", "onAdClicked: ");


                }

                @Override
                public void s(o adError) {
                    AdState.cachedNativeAd = null;
                    container.setVisibility(View.VISIBLE);
                    relativeLayout.setVisibility(View.GONE);
                    Log.e("Nadia.....", "onAdFailedToLoad: " + adError);
                }
            };

            try {
                testAdBuilder.B0(new uj2(testAdListener));
            } catch (RemoteException e) {
                a_2.U2("Failed to set AdListener.", e);
            }
            // Stays null if b4 throws, and the load step below is then skipped.
            e_2 testAdLoader = null;
            try {
                testAdLoader = new e_2(context, testAdBuilder.b4());
            } catch (RemoteException e) {
                a_2.O2("Failed to build AdLoader.", e);
            }

            ln2 builder1 = new ln2();
            builder1.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
            mn2 adRequest = new mn2(builder1);
            try {
                if (testAdLoader != null)
                    testAdLoader.b_4.c1(bk2.a(testAdLoader.a, adRequest));
            } catch (RemoteException e) {
                a_2.O2("Failed to load ad.", e);
            }
        } else {
            Log.e("Nadia.....", "Already Show...");
            container.stopShimmer();
            container.setVisibility(View.GONE);
            relativeLayout.setVisibility(View.VISIBLE);
            Log.e("Nadia.....", "Already Show...");
            populateNativeAd(AdState.cachedNativeAd, adView);
        }

    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_handler_setting);
        // Created before any click listener is attached, because AdClickListener reads
        // timeStore.getInt("mytime") when the button is clicked.
        timeStore = new TimeStore(HandlerSettingActivity.this);


        findViewById(R.id.action_bar_iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The confirm button goes through AdClickListener, which may finish this activity at once
        // or after an ad.
        findViewById(R.id.okkbtn).setOnClickListener(new AdClickListener(this));

        positionStore = new PositionStore(getApplicationContext());

        View leftContainer = findViewById(R.id.cc_pos_left_container);
        View rightContainer = findViewById(R.id.cc_pos_right_container);
        View bottomContainer = findViewById(R.id.cc_pos_bottom_container);

        leftIconView = findViewById(R.id.cc_pos_left_iv);
        rightIconView = findViewById(R.id.cc_pos_right_iv);
        bottomIconView = findViewById(R.id.cc_pos_bottom_iv);
        // Must run after the three icon views are found, because updatePositionLayout changes
        // their visibility.
        updatePositionLayout(colorSettings.getGestureLocation());
        leftContainer.setOnClickListener(new LeftPositionListener(this));
        rightContainer.setOnClickListener(new RightPositionListener(this));
        bottomContainer.setOnClickListener(new BottomPositionListener(this));

        mainColorContainer = findViewById(R.id.main_color_setting_container);
        mainColorContainer.setOnClickListener(new MainColorClickListener(this));

        colorResultView = findViewById(R.id.main_color_setting_iv_result);
        colorResultView.setBackgroundColor(colorSettings.getGestureColor());

        transparentText = findViewById(R.id.main_setting_tv_second_transparent);
        transparentSeekBar = findViewById(R.id.main_seekbar_transparent);
        // Transparency is used as the progress and the percent label unchanged, while width and
        // height are scaled by maxWidth and maxHeight below.
        transparentSeekBar.setProgress(colorSettings.getGestureTransparency());
        transparentText.setText(colorSettings.getGestureTransparency() + "%");
        transparentSeekBar.setOnSeekBarChangeListener(new TransparencySeekListener(this));

        widthText = findViewById(R.id.main_setting_tv_second_width);
        widthSeekBar = findViewById(R.id.main_seekbar_width);
        widthSeekBar.setProgress(colorSettings.getGestureWidth() * 100 / maxWidth);
        widthText.setText((colorSettings.getGestureWidth() * 100 / maxWidth) + "%");
        widthSeekBar.setOnSeekBarChangeListener(new WidthSeekListener(this));

        heightText = findViewById(R.id.main_setting_tv_second_height);
        heightSeekBar = findViewById(R.id.main_seekbar_height);
        heightSeekBar.setProgress(colorSettings.getGestureHeight() * 100 / maxHeight);
        heightText.setText((colorSettings.getGestureHeight() * 100 / maxHeight) + "%");
        heightSeekBar.setOnSeekBarChangeListener(new HeightSeekListener(this));
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so each return to this screen reuses the cached ad or starts a new
        // request.
        loadNativeAd(this);
    }

    /**
     * With 0 the right icon shows and the right label gets custom_main_btn_mini. With 1 the left
     * icon and left label get that treatment. Both then fall through to reset the bottom option.
     * With 2 only the bottom icon and label are set, and the method returns early.
     */
    public void updatePositionLayout(int pos) {
        if (pos == 0) {
            leftIconView.setVisibility(View.GONE);
            rightIconView.setVisibility(View.VISIBLE);
            findViewById(R.id.cc_pos_left_tv).setBackground(getResources().getDrawable(R.drawable.bg_withline));
            findViewById(R.id.cc_pos_right_tv).setBackground(getResources().getDrawable(R.drawable.custom_main_btn_mini));
        } else if (pos == 1) {
            leftIconView.setVisibility(View.VISIBLE);
            rightIconView.setVisibility(View.GONE);
            findViewById(R.id.cc_pos_left_tv).setBackground(getResources().getDrawable(R.drawable.custom_main_btn_mini));
            findViewById(R.id.cc_pos_right_tv).setBackground(getResources().getDrawable(R.drawable.bg_withline));
        } else {
            if (pos == 2) {
                leftIconView.setVisibility(View.GONE);
                findViewById(R.id.cc_pos_left_tv).setBackground(getResources().getDrawable(R.drawable.bg_withline));
                findViewById(R.id.cc_pos_right_tv).setBackground(getResources().getDrawable(R.drawable.bg_withline));
                findViewById(R.id.cc_pos_bottom_tv).setBackground(getResources().getDrawable(R.drawable.custom_main_btn_mini));
                rightIconView.setVisibility(View.GONE);
                bottomIconView.setVisibility(View.VISIBLE);
            }
            // Reached for 2 and for any value other than 0 or 1, skipping the bottom reset below;
            // a value such as 3 leaves every view as it was.
            return;
        }
        // Only 0 and 1 reach this line, so the bottom label and icon are reset whenever left or
        // right is chosen.
        findViewById(R.id.cc_pos_bottom_tv).setBackground(getResources().getDrawable(R.drawable.bg_withline));
        bottomIconView.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
