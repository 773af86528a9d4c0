/*
 * Draws a transparent square overlay window holding a large green number, counts it down, then
 * stops itself and broadcasts the end. onCreate builds the window from the display size, centres
 * it by offsets from the top-left, adds it and registers a receiver that recentres it on
 * configuration changes. onStartCommand reads the duration from the intent and starts a one-second
 * CountDownTimer whose ticks update and animate the number. onDestroy undoes onCreate by removing
 * the window and unregistering the receiver.
 */
package app.ads.config;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrinia.ioscontrolcenter.phonecontrol.R;

public class CountdownOverlayService extends Service {
    public String countDownOption;
    public Display display;
    public ViewGroup.LayoutParams layoutParams;
    public WindowManager windowManager;
    /**
     * Seeded from the display metrics in onCreate, then overwritten from the Display and refreshed
     * by the configuration receiver.
     */
    public int screenWidth = 0;
    public int screenHeight = 0;
    public int orientation = 0;
    public LinearLayout overlayView = null;
    public TextView countdownText = null;
    public CountDownTimer timer = null;
    /**
     * WindowManager window type, chosen per API level in onCreate before any window params are
     * built.
     */
    public int overlayType = 0;
    /**
     * Used when the intent's option matches none of the known labels.
     */
    public int countDownMillis = 4000;
    /**
     * Recentres the existing window after a configuration change such as rotation, keeping the
     * square side fixed in onCreate. Example: a 1080 square built on a 1080x2340 display, after
     * turning to 2340x1080, moves to x = 1170 - 540 = 630 and y = 540 - 540 = 0.
     */
    public BroadcastReceiver configChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Display defaultDisplay = ((WindowManager) CountdownOverlayService.this.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            // overlayView is only assigned later in onCreate, but this receiver runs on the main
            // thread, so it cannot fire before onCreate returns.
            WindowManager.LayoutParams v_Param = (WindowManager.LayoutParams) CountdownOverlayService.this.overlayView.getLayoutParams();
            if (intent.getAction().equals(Intent.ACTION_CONFIGURATION_CHANGED)) {
                CountdownOverlayService.this.screenWidth = defaultDisplay.getWidth();
                CountdownOverlayService.this.screenHeight = defaultDisplay.getHeight();
                v_Param.x = (CountdownOverlayService.this.screenWidth / 2) - (CountdownOverlayService.this.layoutParams.width / 2);
                v_Param.y = (CountdownOverlayService.this.screenHeight / 2) - (CountdownOverlayService.this.layoutParams.height / 2);
                CountdownOverlayService.this.windowManager.updateViewLayout(CountdownOverlayService.this.overlayView, v_Param);
            }
        }
    };

    @Override
    public IBinder onBind(Intent arg0) {
        // Started, not bound; returning null refuses binding.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        IntentFilter mIntentFilter = new IntentFilter();
        mIntentFilter.addAction(Intent.ACTION_CONFIGURATION_CHANGED);
        // Registered here and unregistered in onDestroy; the two calls must stay paired.
        registerReceiver(this.configChangeReceiver, mIntentFilter);
        this.screenWidth = getResources().getDisplayMetrics().widthPixels;
        this.screenHeight = getResources().getDisplayMetrics().heightPixels;
        this.windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // TYPE_APPLICATION_OVERLAY on Android O and later, TYPE_PHONE before
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            this.overlayType = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            this.overlayType = WindowManager.LayoutParams.TYPE_PHONE;
        }
        this.display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        // Rotation 0 takes the first branch, which uses the screen width as the square's side; any
        // other rotation falls through and uses the height.
        this.orientation = this.display.getOrientation();
        if (this.orientation == 0) {
            this.screenWidth = this.display.getWidth();
            this.screenHeight = this.display.getHeight();
            LinearLayout.LayoutParams overlayViewLayout = new LinearLayout.LayoutParams(this.screenWidth, this.screenWidth);
            this.overlayView = new LinearLayout(this);
            // immersive fullscreen, hides the system bars
            this.overlayView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            this.overlayView.setBackgroundColor(Color.TRANSPARENT);
            this.overlayView.setLayoutParams(overlayViewLayout);
            // The text view fills a square as wide as the screen, so a 1080x2340 display gives a
            // 1080x1080 square.
            this.layoutParams = new ViewGroup.LayoutParams(this.screenWidth, this.screenWidth);
            this.countdownText = new TextView(this);
            this.countdownText.setLayoutParams(this.layoutParams);
            this.countdownText.setTextSize(90.0f);
            this.countdownText.setGravity(Gravity.CENTER);
            this.countdownText.setTextColor(Color.GREEN);
            this.overlayView.addView(this.countdownText);
            // Wrap-content window of the overlay type chosen above. At top-start gravity, x and y are
            // offsets from the top-left corner.
            WindowManager.LayoutParams params = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT, this.overlayType,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, PixelFormat.TRANSLUCENT);
            params.gravity = Gravity.TOP | Gravity.START;
            // Centres the square: on 1080x2340, x = 540 - 540 = 0 and y = 1170 - 540 = 630.
            params.x = (this.screenWidth / 2) - (this.layoutParams.width / 2);
            params.y = (this.screenHeight / 2) - (this.layoutParams.height / 2);
            this.windowManager.addView(this.overlayView, params);
            // Skips the other-rotation setup below.
            return;
        }
        this.screenWidth = this.display.getWidth();
        this.screenHeight = this.display.getHeight();
        // Same window as above, but the square side is the screen height and only the navigation
        // bar is hidden.
        LinearLayout.LayoutParams overlayViewLayout = new LinearLayout.LayoutParams(this.screenHeight, this.screenHeight);
        this.overlayView = new LinearLayout(this);
        this.overlayView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
        this.overlayView.setBackgroundColor(Color.TRANSPARENT);
        this.overlayView.setLayoutParams(overlayViewLayout);
        this.layoutParams = new ViewGroup.LayoutParams(this.screenHeight, this.screenHeight);
        this.countdownText = new TextView(this);
        this.countdownText.setLayoutParams(this.layoutParams);
        this.countdownText.setTextSize(90.0f);
        this.countdownText.setGravity(Gravity.CENTER);
        this.countdownText.setTextColor(Color.GREEN);
        this.overlayView.addView(this.countdownText);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT, this.overlayType,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.TOP | Gravity.START;
        params.x = (this.screenWidth / 2) - (this.layoutParams.width / 2);
        params.y = (this.screenHeight / 2) - (this.layoutParams.height / 2);
        this.windowManager.addView(this.overlayView, params);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.overlayView != null) {
            // The window was added in onCreate; clearing the field stops a second removal from
            // being tried.
            this.windowManager.removeView(this.overlayView);
            this.overlayView = null;
        }
        unregisterReceiver(this.configChangeReceiver);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The intent must carry this extra, since its value is compared directly.
        this.countDownOption = intent.getStringExtra("count_down_time");
        // Each total is one second above its label, and remaining time is cut down to whole
        // seconds, so 3500 ms left shows 3. An unknown label keeps the previous or default
        // duration.
        if (this.countDownOption.equalsIgnoreCase("No")) {
            this.countDownMillis = 0;
        } else if (this.countDownOption.equalsIgnoreCase("3 sec")) {
            this.countDownMillis = 4000;
        } else if (this.countDownOption.equalsIgnoreCase("5 sec")) {
            this.countDownMillis = 6000;
        } else if (this.countDownOption.equalsIgnoreCase("10 sec")) {
            this.countDownMillis = 11000;
        }
        // One zoom-in animation is reused on every tick.
        final Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_in);
        // Kept in a field so onTick can cancel it.
        this.timer = new CountDownTimer(this.countDownMillis, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                long remainingSeconds = millisUntilFinished / 1000;
                // Once less than one second remains, the timer is cancelled and the countdown is
                // finished here instead of waiting for the timer's own finish.
                if (remainingSeconds >= 1) {
                    CountdownOverlayService.this.countdownText.setText(remainingSeconds + "");
                    CountdownOverlayService.this.countdownText.startAnimation(animation);
                    return;
                }
                CountdownOverlayService.this.timer.cancel();
                CountdownOverlayService.this.timer.onFinish();
            }

            @Override
            public void onFinish() {
                // Stopping first leads to onDestroy removing the window; the broadcast then
                // reports the end with service_stop set to true.
                CountdownOverlayService.this.stopSelf();
                // A failing broadcast is logged and swallowed, so the service still stops.
                try {
                    Intent stopIntent = new Intent();
                    stopIntent.setAction("com.ioscontrol.centerpanel.action.SECOND_TIME_CALL");
                    stopIntent.putExtra("service_stop", true);
                    CountdownOverlayService.this.sendBroadcast(stopIntent);
                } catch (Exception exception) {
                    Log.e("aaaa", new StringBuilder("dzdccsdd").append(exception.getMessage()).toString());
                    exception.printStackTrace();
                }
            }
        }.start();
        // Returns START_NOT_STICKY, so the system does not restart the service after killing it.
        return 2;
    }
}
