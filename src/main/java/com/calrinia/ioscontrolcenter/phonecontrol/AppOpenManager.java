/*
 * Watches both process-wide foreground changes through ProcessLifecycleOwner and each activity's
 * own lifecycle. The activity callbacks keep currentActivity pointing at the last started or
 * resumed screen. On each process ON_START, onStart either hands the held appOpenAd an
 * AppOpenAdCallback and calls its c with that activity, or calls fetchAd so one is stored for next
 * time. The static flags are shared with other screens and gate that choice.
 */
package com.calrinia.ioscontrolcenter.phonecontrol;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import app.ads.AppOpenAdCallback;
import app.ads.config.AdState;

/**
 * Keeps an app-open ad loaded and shows it when the app comes to the foreground, unless another ad
 * or the splash screen is showing.
 */
public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
    /**
     * Static and shared app-wide: MainActivity and CustomizedControlActivity set isShowingAd
     * before showing an interstitial, and onActivityStopped clears isSplashOpen.
     */
    public static boolean isShowingAd = false;
    public static boolean isSplashOpen = false;

    public final Application application;
    /**
     * Non-null means one is already held, so fetchAd returns at once instead of asking again.
     */
    public b.h.b.b.a.b0.a_2 appOpenAd;
    public Activity currentActivity;

    /**
     * Registers for both kinds of callback with the Application, so one instance is meant to live
     * for the whole process.
     */
    public AppOpenManager(Application application) {
        this.application = application;
        application.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    public void fetchAd() {
        if (appOpenAd != null) {
            return;
        }
        // The callback's b override stores whatever object it receives in appOpenAd, cast to a_2.
        b.h.b.b.a.b0.a_2.a(application, AdState.appOpenAdUnitId, new b.h.b.b.a.f_2(new b.h.b.b.a.f_2.a_2()), new b.h.b.b.a.b0.b_2() {
            @Override
            public void b(Object ad) {
                appOpenAd = (b.h.b.b.a.b0.a_2) ad;
            }
        });
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        // All four conditions must hold to show; if any fails, fetchAd runs instead, which does
        // nothing when an ad is already held.
        if (!isShowingAd && !isSplashOpen && appOpenAd != null && currentActivity != null) {
            appOpenAd.b(new AppOpenAdCallback(this));
            appOpenAd.c(currentActivity);
        } else {
            fetchAd();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Leaving the splash screen is what lets the next foreground event show an ad.
        if (activity instanceof Splash) {
            isSplashOpen = false;
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Cleared only when the destroyed screen is still the current one, since a newer screen
        // may already have taken its place.
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }
}
