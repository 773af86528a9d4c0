/*
 * Handles touches on the Wi-Fi tile. From Android 10 on, only a release matters: it opens Wi-Fi
 * settings, with no scaling or toggling. On earlier versions the tile works like the Bluetooth
 * tile. A press scales the tile and stamps the service's startTime, and a move more than a second
 * later hides the panel and opens settings. A release scales back and toggles Wi-Fi through
 * WifiManager, unless airplane mode is on, in which case it only flashes a warning. Before
 * toggling, the release tints the tile and flashes the on or off text, chosen from the state
 * before the toggle.
 */
package app.ads.bridge;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;

import com.calrinia.ioscontrolcenter.phonecontrol.R;
import com.calrinia.ioscontrolcenter.phonecontrol.controlservice.ControlService;

import app.util.ErrorReporter;

public class WifiTouchListener implements View.OnTouchListener {
    private final ControlService controlService;

    public WifiTouchListener(ControlService controlService) {
        this.controlService = controlService;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // From API 29 apps can no longer switch Wi-Fi with setWifiEnabled. Instead, the release
        // of a touch starts the Wi-Fi settings screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // On API 29 and above, ACTION_DOWN and ACTION_MOVE do nothing and are still consumed,
            // so the tile gives no press feedback there.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // FLAG_ACTIVITY_NEW_TASK is required because the service, not an activity, starts
                // the screen.
                controlService.startActivity(intent);
            }
        } else {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Stamping the press also clears a Long.MAX_VALUE left by an earlier long
                    // press, so each new touch can toggle again.
                    controlService.startTime = System.currentTimeMillis();
                    controlService.wifiContainer.animate().scaleX(1.1f).scaleY(1.1f).setDuration(150).start();
                    controlService.wifiImage.animate().scaleX(1.1f).scaleY(1.1f).setDuration(150).start();
                    controlService.topContainer1.animate().scaleX(1.08f).scaleY(1.08f).setDuration(150).start();
                    break;

                case MotionEvent.ACTION_MOVE:
                    long currentTime = System.currentTimeMillis();
                    // Example: a press at t and a move at t + 1200 gives 1200 > 1000, which opens
                    // settings. Once startTime is Long.MAX_VALUE, the difference is negative and
                    // never passes.
                    long elapsedTime = currentTime - controlService.startTime;
                    int screenHeight = ControlService.mScreenHeight;
                    // The hold is checked only on move events. A still hold falls through to
                    // ACTION_UP and toggles. Past 1000 ms, the first move hides the panel and starts
                    // settings; the press time is then pushed out of reach, so further moves and
                    // the release do nothing more.
                    if (elapsedTime > 1000) { // held for over a second: open the Wi-Fi settings
                        // The marker is set before hidePanel and the activity start, so the
                        // release skips the toggle even if starting settings throws.
                        controlService.startTime = Long.MAX_VALUE;
                        controlService.hidePanel();
                        try {
                            Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            controlService.startActivity(intent);
                        } catch (Exception e) {
                            ErrorReporter.logException(e, new StringBuilder("erssaertyyu"), "aaaa");
                        }
                    }
                    break;

                case MotionEvent.ACTION_UP:
                    // Scaling back comes before the early exit, so a release after a long press
                    // also restores the tile size.
                    controlService.wifiContainer.animate().scaleX(1f).scaleY(1f).start();
                    controlService.wifiImage.animate().scaleX(1f).scaleY(1f).start();
                    controlService.topContainer1.animate().scaleX(1f).scaleY(1f).start();
                    if (controlService.startTime == Long.MAX_VALUE) break;

                    // isAirplaneModeOn is a static on ControlService that takes the service as its
                    // context. In airplane mode the release only shows the warning and never
                    // reaches WifiManager.
                    if (!ControlService.isAirplaneModeOn(controlService)) {
                        // The text and tint describe the state after the toggle. A currently
                        // enabled Wi-Fi gets wifi_off with a white MULTIPLY filter; a disabled one
                        // gets wifi_on with an OVERLAY filter.
                        if (controlService.isWifiEnabled()) {
                            if (controlService.wifiContainer != null) {
                                controlService.wifiContainer.getBackground().setColorFilter(controlService.getResources().getColor(R.color.white), PorterDuff.Mode.MULTIPLY);
                                controlService.statusText.setText(R.string.wifi_off);
                            }
                        } else {
                            if (controlService.wifiContainer != null) {
                                controlService.wifiContainer.getBackground().setColorFilter(controlService.getResources().getColor(R.color.icon_flash_on), PorterDuff.Mode.OVERLAY);
                                controlService.statusText.setText(R.string.wifi_on);
                            }
                        }
                        // The status text fades from alpha 1 to 0 over 1000 ms. End and cancel
                        // both restore alpha 1 and hide it, so the next flash starts opaque.
                        controlService.statusText.setVisibility(View.VISIBLE);
                        controlService.statusText.animate().alpha(0f).setDuration(1000).setListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                controlService.statusText.setAlpha(1f);
                                controlService.statusText.setVisibility(View.GONE);
                            }

                            @Override
                            public void onAnimationCancel(Animator animation) {
                                controlService.statusText.setAlpha(1f);
                                controlService.statusText.setVisibility(View.GONE);
                            }

                            @Override
                            public void onAnimationRepeat(Animator animation) {

                            }
                        }).start();
                        try {
                            // The WifiManager comes from the application context. The toggle reads
                            // isWifiEnabled again here, separately from the service check used for
                            // the text.
                            WifiManager wifiManager = (WifiManager) controlService.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                            if (wifiManager.isWifiEnabled()) {
                                // This call is reached only below API 29, since the outer branch
                                // sends newer versions to settings. Any exception is logged, and
                                // the text already shown stays as set.
                                wifiManager.setWifiEnabled(false);
                            } else {
                                wifiManager.setWifiEnabled(true);
                            }
                        } catch (Exception e) {
                            ErrorReporter.logException(e, new StringBuilder("dvdsssvv "), "aaaa");
                        }
                    } else {
                        // The airplane-mode warning uses the same one-second fade and reset as the
                        // status flash above.
                        controlService.statusText.setText(R.string.can_not_wifi_since_air_plane);
                        controlService.statusText.setVisibility(View.VISIBLE);
                        controlService.statusText.animate().alpha(0f).setDuration(1000).setListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                controlService.statusText.setAlpha(1f);
                                controlService.statusText.setVisibility(View.GONE);
                            }

                            @Override
                            public void onAnimationCancel(Animator animation) {
                                controlService.statusText.setAlpha(1f);
                                controlService.statusText.setVisibility(View.GONE);
                            }

                            @Override
                            public void onAnimationRepeat(Animator animation) {

                            }
                        }).start();
                    }
                    break;
            }
        }
        // Events are consumed on both API paths, so the tile's own click handling never runs.
        return true;
    }
}
