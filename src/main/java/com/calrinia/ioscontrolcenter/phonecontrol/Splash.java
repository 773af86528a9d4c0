/*
 * Shows a full-screen splash animation while an interstitial ad request runs, then routes to
 * MainActivity when all seven checked permissions are granted, or to PermissionActivity otherwise.
 * onCreate starts the request at once, but the 10 s countDownTimer starts only when the animation
 * ends. The request callbacks and the timer share adFinished and interstitialAd. A failure cancels
 * the timer and navigates directly, while a success only stores the result. A tick uses a stored
 * result while the app is started, attaches a listener that navigates when it runs, and clears the
 * field. onFinish navigates when nothing else has.
 */
package com.calrinia.ioscontrolcenter.phonecontrol;

import static android.Manifest.permission.CALL_PHONE;
import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_CONTACTS;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.READ_PHONE_STATE;
import static android.Manifest.permission.WRITE_CONTACTS;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.animation.Animator;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;

import app.ads.TimeStore;
import app.ads.config.AdState;

import b.h.b.b.a.a_2;
import b.h.b.b.a.b0.b_2;
import b.h.b.b.a.f_2;
import b.h.b.b.a.m;
import b.h.b.b.a.o;

import com.airbnb.lottie.LottieAnimationView;

public class Splash extends AppCompatActivity {

    public TimeStore splashDelay;
    public LottieAnimationView splashAnimation;
    /**
     * Set by the success callback and cleared by the tick that uses it, so non-null means loaded
     * but not yet used.
     */
    public b.h.b.b.a.b0.a_2 interstitialAd;
    /**
     * Set true by either request callback or by onFinish; it stops a late failure callback from
     * navigating and, together with interstitialAd, decides whether onFinish navigates.
     */
    public boolean adFinished = false;
    public f_2 adRequest;



    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature has to run before setContentView; the framework throws if content
        // is already set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.bg_activity_splash);
        AppOpenManager.isSplashOpen = true;
        splashDelay = new TimeStore(this);
        splashDelay.putInt("mytime",  80);
        splashAnimation = findViewById(R.id.animationView);

        Animator.AnimatorListener animateListener = new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The 10 s window counts from the end of the animation, not from onCreate. If the
                // failure callback already navigated during the animation, the timer still starts
                // here, but with adFinished true and interstitialAd null neither its ticks nor
                // onFinish do anything.
                countDownTimer.start();

            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

        };

        splashAnimation.addAnimatorListener(animateListener);

        f_2.a_2 builder2 = new f_2.a_2();
        adRequest = new f_2(builder2);


        b.h.b.b.a.b0.a_2.a(Splash.this, AdState.interstitialAdUnitId, adRequest, new b_2() {
            @Override
            public void a(@NonNull o loadAdError) {
                Log.e("aaaa", "onAdFailedToLoad ");
                // A failure after the 10 s timeout has moved on opens nothing more.
                if (adFinished) return;
                adFinished = true;
                Log.e("aaaa", new StringBuilder("onAdFailedToLoad ").append(adFinished).toString());
                // Cancelling stops any running ticks and onFinish, so this path is the only one
                // that navigates.
                countDownTimer.cancel();
                // The checks short-circuit at the first denial; for example, with only CALL_PHONE
                // denied, the target is PermissionActivity.
                Intent mainIntent = hasPermission(CAMERA) && hasPermission(READ_EXTERNAL_STORAGE) && hasPermission(WRITE_EXTERNAL_STORAGE) && hasPermission(READ_PHONE_STATE) && hasPermission(READ_CONTACTS) && hasPermission(WRITE_CONTACTS) && hasPermission(CALL_PHONE) ?
                        new Intent(Splash.this, MainActivity.class) :
                        new Intent(Splash.this, PermissionActivity.class);
                startActivity(mainIntent);
            }

            @Override
            public void b(@NonNull Object ad) {
                // After b() navigation is left to the tick and listener path. onFinish moves on
                // only if the ad was never shown.
                interstitialAd = (b.h.b.b.a.b0.a_2) ad;
                Log.e("aaaa", "onAdLoaded ");
                adFinished = true;
                Log.e("aaaa", "onAdLoaded " + interstitialAd);
            }
        });
    }

    /**
     * 10000 ms total with a 1000 ms interval gives about ten ticks. The first tick that finds
     * interstitialAd set while the app is STARTED shows it, once.
     */
    public CountDownTimer countDownTimer = new CountDownTimer(10000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            Log.e("aaaa", "tick " + millisUntilFinished);
            if (interstitialAd != null) {
                // The process-wide lifecycle is checked rather than this activity's, so while the
                // app is in the background the tick skips and a later tick retries.
                if (ProcessLifecycleOwner.get().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                    interstitialAd.c(Splash.this);
                    interstitialAd.b(new m() {
                        @Override
                        public void a() {
                            Log.e("aaaa", "onAdClosed ");
                            // Cancelling here stops the remaining ticks and onFinish, so the
                            // listener alone navigates for a used result.
                            countDownTimer.cancel();
                            Intent mainIntent = hasPermission(CAMERA) && hasPermission(READ_EXTERNAL_STORAGE) && hasPermission(WRITE_EXTERNAL_STORAGE) && hasPermission(READ_PHONE_STATE) && hasPermission(READ_CONTACTS) && hasPermission(WRITE_CONTACTS) && hasPermission(CALL_PHONE) ?
                                    new Intent(Splash.this, MainActivity.class) :
                                    new Intent(Splash.this, PermissionActivity.class);
                            startActivity(mainIntent);
                            Log.e("aaaa", "The ad was dismissed.");

                        }

                        @Override
                        public void b(a_2 adError) {
                            Log.e("aaaa", "The ad failed to show.");
                            // The app goes on as if the ad had been closed.
                            a();
                        }

                        @Override
                        public void c() {
                            Log.e("aaaaa", "The ad was shown.");
                        }
                    });
                    // Clearing the field makes later ticks skip and turns onFinish's check false,
                    // so onFinish does not navigate a second time.
                    interstitialAd = null;
                }
            }
        }

        @Override
        public void onFinish() {
            Log.e("aaaa", "onFinish ");
            countDownTimer.cancel();
            // onFinish navigates when neither load callback ran within the 10 s, or when the
            // loaded ad was never shown (the app was in the background, or it came too late).
            if (!adFinished || interstitialAd != null) {
                // Setting the flag makes a failure callback that arrives after the timeout return
                // at its guard.
                adFinished = true;

                Intent mainIntent = hasPermission(CAMERA) && hasPermission(READ_EXTERNAL_STORAGE) && hasPermission(WRITE_EXTERNAL_STORAGE) && hasPermission(READ_PHONE_STATE) && hasPermission(READ_CONTACTS) && hasPermission(WRITE_CONTACTS) && hasPermission(CALL_PHONE) ?
                        new Intent(Splash.this, MainActivity.class) :
                        new Intent(Splash.this, PermissionActivity.class);
                startActivity(mainIntent);
            }
        }
    };

    public boolean hasPermission(String p) {
        // Anything other than PERMISSION_DENIED counts as granted; checkSelfPermission returns
        // only GRANTED or DENIED.
        return (ContextCompat.checkSelfPermission(this, p) != PackageManager.PERMISSION_DENIED);
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        // A splash that is left opens nothing later.
        countDownTimer.cancel();


    }

}
