/*
 * Keeps one floating handle window on a screen edge and turns drags on it into panel movement
 * inside ControlService. addView inflates the shared static containerView once, attaches
 * touchListener and adds it to the WindowManager with parameters from createLayoutParams, which
 * sizes and colours the handle from GestureSettings. updateLayout re-applies those parameters only
 * while the view is attached. The listener reads and writes ControlService fields directly: a DOWN
 * vibrates, the first MOVE of a drag attaches the panel, further MOVEs slide it and fade the
 * wallpaper, and UP or CANCEL either treats the touch as a tap or snaps the panel.
 */
package app.control.prefs;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import app.ads.bridge.ServiceFlagTask;
import app.util.ErrorReporter;

import com.calrinia.ioscontrolcenter.phonecontrol.R;
import com.calrinia.ioscontrolcenter.phonecontrol.controlservice.ControlService;

/**
 * Edge handle window that drags the control panel out from the right, left or bottom edge. The
 * touch listener reads the edge from the service's gestureSettings on every event, while the window
 * shape follows this.settings.
 */
public class EdgeGestureOverlay extends OverlayWindowBase {
    /**
     * Static, so every instance shares one handle view; addView creates it only once, and the
     * static show and hide methods act on it.
     */
    public static View containerView;
    /**
     * Must be a ControlService at run time, because the listener casts it; a null callback makes
     * the listener return false so touches pass through unconsumed.
     */
    public GestureCallback callback;
    public Context context;
    public GestureSettings settings;
    public WindowManager windowManager;
    public View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            if (EdgeGestureOverlay.this.callback == null) {
                return false;
            }
            // Any other GestureCallback implementation would throw ClassCastException here.
            ControlService controlService = (ControlService) EdgeGestureOverlay.this.callback;
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // Two touches within a second turn gesture handling off
                long curTime = System.currentTimeMillis();
                // lastTouchTime is overwritten on every DOWN, so each check measures from the
                // previous DOWN; DOWNs at 5000 ms and 5800 ms give 800, which is within 1000, so
                // handling is switched off.
                if (curTime - controlService.lastTouchTime <= 1000) {
                    controlService.gestureEnabled = false;
                    // new Handler() binds to the looper of the thread delivering the touch, and
                    // the task runs on that thread 1000 ms later.
                    new Handler().postDelayed(new ServiceFlagTask(controlService), 1000L);
                }
                controlService.lastTouchTime = curTime;
            }
            // While disabled, every event skips the branches below and is still consumed by the
            // final return true.
            if (controlService.gestureEnabled) {
                int location = controlService.gestureSettings.getGestureLocation();
                // Location 0 is the right edge, 1 the left edge and any other value the bottom
                // edge, matching the window shapes built in createLayoutParams.
                if (location == 0) {
                    int action = event.getAction();
                    if (action == MotionEvent.ACTION_DOWN) {
                        Vibrator v = (Vibrator) controlService.getSystemService(Context.VIBRATOR_SERVICE);
                        // The vibration preference defaults to true when its key is absent; the
                        // device must also report a vibrator.
                        boolean canVibrate = controlService.getSharedPreferences("com.ulsan.androidtools.colorfulphonecall.defaultvalues", Context.MODE_PRIVATE).getBoolean("com.notification.ios13.center.controlcenter.vibration.enable", true) && v.hasVibrator();
                        if (canVibrate) {
                            // From API 26 a 100 ms one-shot at amplitude 25 is used; older devices
                            // take the plain 500 ms duration call.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                v.vibrate(VibrationEffect.createOneShot(100L, 25));
                            } else {
                                v.vibrate(500L);
                            }
                        }
                    } else if (action == MotionEvent.ACTION_UP) {
                        // Re-armed so the first MOVE of the next drag inflates and attaches the
                        // panel again.
                        controlService.attachOnMove = true;
                        long currTime = System.currentTimeMillis();
                        // lastTouchTime was set on DOWN, so a release within 50 ms counts as a
                        // tap: DOWN at 1000 and UP at 1030 give 30, and the tap only hides the
                        // panel if it is shown.
                        if (currTime - controlService.lastTouchTime < 50) {
                            if (!controlService.overlayShown) {
                                return true;
                            }
                            controlService.hidePanel();
                            return true;
                        }
                        // Any exception while reading the panel position re-shows the handle and
                        // falls through to the final return true.
                        try {
                            int[] locationPanel = new int[2];
                            controlService.panelView.getLocationOnScreen(locationPanel);
                            int x = locationPanel[0];
                            int y = locationPanel[1];
                            // The snap decision for the right edge uses only the panel's screen x.
                            controlService.snapPanelRight(x);
                            controlService.fadeInWallpaper();
                            return true;
                        } catch (Exception e) {
                            showContainerView();
                            Log.e("aaaa", "saftrjtyhj" + e.getMessage());
                        }
                    } else if (action == MotionEvent.ACTION_MOVE) {
                        // Inflates and attaches the panel once per drag, on its first MOVE, then
                        // clears the flag.
                        if (controlService.attachOnMove) {
                            controlService.setupControlView((LayoutInflater) controlService.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
                            controlService.attachControlView();
                            controlService.attachOnMove = false;
                        }
                        // Opacity rises as the finger moves left: on a 1080 px wide screen, rawX
                        // 810 gives (1 - 0.75) * 2 = 0.5, and rawX 540 gives 1.0.
                        controlService.iv_wallpaper.setAlpha((1.0f - (event.getRawX() / ControlService.mScreenWidth)) * 2.0f);
                        // Until the service reports layoutReady with a panel view, MOVEs fade the
                        // wallpaper but leave the panel where it is.
                        if (controlService.layoutReady && controlService.panelView != null) {
                            // The panel's left edge follows the finger, so the panel slides in
                            // from the right.
                            controlService.panelView.setX(event.getRawX());
                            return true;
                        }
                    } else if (action == MotionEvent.ACTION_CANCEL) {
                        // CANCEL is handled exactly like UP, so an interrupted drag still snaps or
                        // hides the panel.
                        controlService.attachOnMove = true;
                        long currTime = System.currentTimeMillis();
                        if (currTime - controlService.lastTouchTime < 50) {
                            if (!controlService.overlayShown) {
                                return true;
                            }
                            controlService.hidePanel();
                            return true;
                        }
                        try {
                            int[] locationPanel2 = new int[2];
                            controlService.panelView.getLocationOnScreen(locationPanel2);
                            int x = locationPanel2[0];
                            int y = locationPanel2[1];
                            controlService.snapPanelRight(x);
                            controlService.fadeInWallpaper();
                            return true;
                        } catch (Exception e) {
                            showContainerView();
                            Log.e("aaaa", "sdgerg" + e.getMessage());
                        }
                    }
                } else if (location == 1) {
                    int action = event.getAction();
                    if (action == MotionEvent.ACTION_DOWN) {
                        Vibrator v = (Vibrator) controlService.getSystemService(Context.VIBRATOR_SERVICE);
                        boolean canVibrate = controlService.getSharedPreferences("com.ulsan.androidtools.colorfulphonecall.defaultvalues", Context.MODE_PRIVATE).getBoolean("com.notification.ios13.center.controlcenter.vibration.enable", true) && v.hasVibrator();
                        if (canVibrate) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                v.vibrate(VibrationEffect.createOneShot(100L, 25));
                            } else {
                                v.vibrate(500L);
                            }
                        }
                    } else if (action == MotionEvent.ACTION_UP) {
                        controlService.attachOnMove = true;
                        long currTime = System.currentTimeMillis();
                        if (currTime - controlService.lastTouchTime < 50) {
                            if (!controlService.overlayShown) {
                                return true;
                            }
                            controlService.hidePanel();
                            return true;
                        }
                        try {
                            int[] locationPanel3 = new int[2];
                            controlService.panelView.getLocationOnScreen(locationPanel3);
                            int x = locationPanel3[0];
                            int y = locationPanel3[1];
                            // Mirror of the right-edge case; the panel x is handed to the
                            // left-edge snap.
                            controlService.snapPanelLeft(x);
                            controlService.fadeInWallpaper();
                            return true;
                        } catch (Exception e) {
                            Log.e("aaaa", "bvbcbfg" + e.getMessage());
                            showContainerView();
                        }
                    } else if (action == MotionEvent.ACTION_MOVE) {
                        if (controlService.attachOnMove) {
                            controlService.setupControlView((LayoutInflater) controlService.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
                            controlService.attachControlView();
                            controlService.attachOnMove = false;
                        }
                        // Opacity rises as the finger moves right: rawX 270 on a 1080 px screen
                        // gives 270 * 2 / 1080 = 0.5.
                        controlService.iv_wallpaper.setAlpha(event.getRawX() * 2.0f / ControlService.mScreenWidth);
                        if (controlService.layoutReady && controlService.panelView != null) {
                            // The panel's right edge follows the finger, because its x is set to
                            // rawX minus its own width.
                            controlService.panelView.setX(event.getRawX() - controlService.panelView.getWidth());
                            return true;
                        }
                    } else if (action == MotionEvent.ACTION_CANCEL) {
                        controlService.attachOnMove = true;
                        long currTime = System.currentTimeMillis();
                        if (currTime - controlService.lastTouchTime < 50) {
                            if (!controlService.overlayShown) {
                                return true;
                            }
                            controlService.hidePanel();
                            return true;
                        }
                        try {
                            int[] locationPanel4 = new int[2];
                            controlService.panelView.getLocationOnScreen(locationPanel4);
                            int x = locationPanel4[0];
                            int y = locationPanel4[1];
                            controlService.snapPanelLeft(x);
                            controlService.fadeInWallpaper();
                            return true;
                        } catch (Exception e) {
                            Log.e("aaaa", "v cffdfdf" + e.getMessage());
                            showContainerView();
                        }
                    }
                } else {
                    // Bottom edge: the same sequence as the side cases, but driven by Y
                    // coordinates.
                    int action = event.getAction();
                    if (action == MotionEvent.ACTION_DOWN) {
                        Vibrator v = (Vibrator) controlService.getSystemService(Context.VIBRATOR_SERVICE);
                        boolean canVibrate = controlService.getSharedPreferences("com.ulsan.androidtools.colorfulphonecall.defaultvalues", Context.MODE_PRIVATE).getBoolean("com.notification.ios13.center.controlcenter.vibration.enable", true) && v.hasVibrator();
                        if (canVibrate) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                v.vibrate(VibrationEffect.createOneShot(100L, 25));
                            } else {
                                v.vibrate(500L);
                            }
                        }
                    } else if (action == MotionEvent.ACTION_UP) {
                        controlService.attachOnMove = true;
                        long currTime = System.currentTimeMillis();
                        if (currTime - controlService.lastTouchTime < 50) {
                            if (!controlService.overlayShown) {
                                return true;
                            }
                            controlService.hidePanel();
                            return true;
                        }
                        try {
                            int[] locationPanel5 = new int[2];
                            controlService.panelView.getLocationOnScreen(locationPanel5);
                            int x = locationPanel5[0];
                            // Only the panel's screen y matters for the vertical snap.
                            controlService.snapPanelVertically(locationPanel5[1]);
                            controlService.fadeInWallpaper();
                            return true;
                        } catch (Exception e) {
                            Log.e("aaaa", "cvvsdfv " + e.getMessage());
                            showContainerView();
                        }
                    } else if (action == MotionEvent.ACTION_MOVE) {
                        if (controlService.attachOnMove) {
                            controlService.setupControlView((LayoutInflater) controlService.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
                            controlService.attachControlView();
                            controlService.attachOnMove = false;
                        }
                        // On a 2340 px tall screen, rawY 1755 gives (1 - 0.75) * 2 = 0.5, so the
                        // wallpaper grows more opaque as the finger moves up.
                        controlService.iv_wallpaper.setAlpha((1.0f - (event.getRawY() / ControlService.mScreenHeight)) * 2.0f);
                        if (controlService.layoutReady && controlService.panelView != null) {
                            // The panel's top edge follows the finger upward.
                            controlService.panelView.setY(event.getRawY());
                            return true;
                        }
                    } else if (action == MotionEvent.ACTION_CANCEL) {
                        controlService.attachOnMove = true;
                        long currTime = System.currentTimeMillis();
                        if (currTime - controlService.lastTouchTime < 50) {
                            if (!controlService.overlayShown) {
                                return true;
                            }
                            controlService.hidePanel();
                            return true;
                        }
                        try {
                            int[] locationPanel6 = new int[2];
                            controlService.panelView.getLocationOnScreen(locationPanel6);
                            int x = locationPanel6[0];
                            controlService.snapPanelVertically(locationPanel6[1]);
                            controlService.fadeInWallpaper();
                            return true;
                        } catch (Exception e) {
                            Log.e("aaaa", "dsdddd " + e.getMessage());
                            showContainerView();
                        }
                    }
                }
            }
            // Every event that reaches here is consumed, including ones ignored while handling is
            // disabled.
            return true;
        }
    };

    /**
     * Declares no methods; it only carries the service reference that the listener casts.
     */
    public interface GestureCallback {
    }

    /**
     * A no-op until addView has inflated the view. INVISIBLE keeps the view's layout size.
     */
    public static void hideContainerView() {
        Log.e("aaaaa", "hideContainerView: ");
        View view = containerView;
        if (view != null) {
            view.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Counterpart of hideContainerView; the listener calls it from its catch blocks to bring the
     * handle back after a failed snap.
     */
    public static void showContainerView() {
        Log.e("aaaaa", "showContainerView: ");
        View view = containerView;
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Creates no views; addView must run first, because createLayoutParams and updateLayout
     * dereference containerView.
     */
    public EdgeGestureOverlay(Context context, WindowManager windowManager, GestureSettings settings, GestureCallback callback) {
        this.context = context;
        this.windowManager = windowManager;
        this.settings = settings;
        this.callback = callback;
        Log.e("aaaa", "inView handler");
    }

    public void addView() {
        if (containerView == null) {
            // Inflated with a null root, so the XML root's layout attributes are dropped and the
            // window size comes only from createLayoutParams.
            containerView = ((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.control_handler, null);
        }
        // Set on every call, so the most recent instance's listener and callback handle the shared
        // view.
        containerView.setOnTouchListener(this.touchListener);
        try {
            // Exceptions from the window manager, for example when the shared view is already
            // attached, are reported and swallowed.
            this.windowManager.addView(containerView, createLayoutParams());
        } catch (Exception e) {
            ErrorReporter.logException(e, new StringBuilder("rrrtrpopo"), "aaaa");
        }
    }

    public void updateLayout() {
        // A null window token means the view is not attached; the call then does nothing and the
        // new settings take effect at the next addView.
        if (containerView.getWindowToken() != null) {
            this.windowManager.updateViewLayout(containerView, createLayoutParams());
        }
    }

    /**
     * Besides building the parameters, it restyles the actualView child of containerView and
     * stores the result in the inherited layoutParams, so it needs containerView to exist.
     */
    public final WindowManager.LayoutParams createLayoutParams() {
        WindowManager.LayoutParams p;
        // TYPE_PHONE below API 26; from 26 on, overlays must use TYPE_APPLICATION_OVERLAY.
        // NOT_FOCUSABLE keeps focus and keys with the app underneath.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            p = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.TYPE_PHONE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        } else {
            p = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        }
        this.layoutParams = p;
        // 0: right edge, 1: left edge, otherwise bottom edge
        int location = this.settings.getGestureLocation();
        if (location == 0) {
            p.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
            containerView.findViewById(R.id.actualView).setBackground(this.context.getResources().getDrawable(R.drawable.cc_bar_right));
            RelativeLayout.LayoutParams viewRelativeParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT);
            // The 40 px left margin widens the touch area toward the screen centre without
            // widening the visible bar: the default width 12 gives a 52 px window with a 12 px bar
            // on its right.
            viewRelativeParams.setMargins(40, 0, 0, 0);
            containerView.findViewById(R.id.actualView).setLayoutParams(viewRelativeParams);
            p.width = this.settings.getGestureWidth() + 40;
            p.height = this.settings.getGestureHeight();
        } else if (location == 1) {
            // The margin goes on the right, toward the screen centre.
            p.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
            containerView.findViewById(R.id.actualView).setBackground(this.context.getResources().getDrawable(R.drawable.cc_bar_left));
            RelativeLayout.LayoutParams viewRelativeParams2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT);
            viewRelativeParams2.setMargins(0, 0, 40, 0);
            containerView.findViewById(R.id.actualView).setLayoutParams(viewRelativeParams2);
            p.width = this.settings.getGestureWidth() + 40;
            p.height = this.settings.getGestureHeight();
        } else {
            // The bar lies horizontally, so the width and height settings swap roles: the defaults
            // 12 and 368 give a window 52 px tall and 368 px wide.
            p.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            containerView.findViewById(R.id.actualView).setBackground(this.context.getResources().getDrawable(R.drawable.cc_bar_bottom));
            RelativeLayout.LayoutParams viewRelativeParams3 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT);
            viewRelativeParams3.setMargins(0, 40, 0, 0);
            containerView.findViewById(R.id.actualView).setLayoutParams(viewRelativeParams3);
            p.height = this.settings.getGestureWidth() + 40;
            p.width = this.settings.getGestureHeight();
        }
        View gestureView = containerView.findViewById(R.id.actualView);
        // The edge drawables must be GradientDrawable shapes, or this cast throws.
        GradientDrawable background = (GradientDrawable) gestureView.getBackground();
        background.setColor(this.settings.getGestureColor());
        // Transparency is stored on a 0–100 scale, so the default 68 becomes alpha 0.68, and
        // larger values give a more opaque bar.
        gestureView.setAlpha(this.settings.getGestureTransparency() / 100.0f);
        return p;
    }
}
