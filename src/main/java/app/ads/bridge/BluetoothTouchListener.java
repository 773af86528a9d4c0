/*
 * Handles touches on the Bluetooth tile of the panel held by ControlService. A press scales the
 * tile, its icon and the top container up. A release scales them back and toggles the Bluetooth
 * adapter. A move more than a second after the press opens Bluetooth settings instead. The press
 * time lives in the service's lastClickTime: ACTION_DOWN sets it, ACTION_MOVE may push it to
 * Long.MAX_VALUE, and ACTION_UP reads it to decide whether to toggle. Before toggling, the release
 * tints the tile and flashes a fading status text, both chosen from the state read before the
 * switch.
 */
package app.ads.bridge;

import android.animation.Animator;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.calrinia.ioscontrolcenter.phonecontrol.R;
import com.calrinia.ioscontrolcenter.phonecontrol.controlservice.ControlService;

import app.util.ErrorReporter;

public class BluetoothTouchListener implements View.OnTouchListener {
    /**
     * The listener keeps no state of its own; it reads and writes the service's views and
     * lastClickTime directly.
     */
    public final ControlService controlService;

    public BluetoothTouchListener(ControlService controlService) {
        this.controlService = controlService;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Stamping the press here also clears a Long.MAX_VALUE left by an earlier long
                // press, which would otherwise block every later toggle.
                controlService.lastClickTime = System.currentTimeMillis();
                controlService.bluetoothContainer.animate().scaleX(1.1f).scaleY(1.1f).setDuration(150).start();
                controlService.bluetoothImage.animate().scaleX(1.1f).scaleY(1.1f).setDuration(150).start();
                controlService.topContainer1.animate().scaleX(1.08f).scaleY(1.08f).setDuration(150).start();
                break;
            case MotionEvent.ACTION_UP:
                // Scaling back comes before the early exit below, so a release after a long press
                // still restores the tile size.
                controlService.bluetoothContainer.animate().scaleX(1f).scaleY(1f).start();
                controlService.bluetoothImage.animate().scaleX(1f).scaleY(1f).start();
                controlService.topContainer1.animate().scaleX(1f).scaleY(1f).start();
                if (controlService.lastClickTime == Long.MAX_VALUE) break;

                // The state is read before the switch further down, so an enabled adapter gets the
                // off text and a white MULTIPLY tint, and a disabled one gets the on text and an
                // OVERLAY tint.
                if (controlService.isBluetoothEnabled()) {
                    if (controlService.bluetoothContainer != null) {
                        controlService.bluetoothContainer.getBackground().setColorFilter(controlService.getResources().getColor(R.color.white), PorterDuff.Mode.MULTIPLY);
                        controlService.statusText.setText(R.string.blt_off);
                    }
                } else {
                    if (controlService.bluetoothContainer != null) {
                        controlService.bluetoothContainer.getBackground().setColorFilter(controlService.getResources().getColor(R.color.link_text_dark), PorterDuff.Mode.OVERLAY);
                        controlService.statusText.setText(R.string.blt_on);
                    }
                }
                // The text fades from full alpha to 0 over 1000 ms. End and cancel both restore
                // alpha 1 and set GONE, so the next flash starts opaque.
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
                    // getDefaultAdapter returns null on devices without Bluetooth; those get a
                    // short toast and no toggle.
                    BluetoothAdapter defaultAdapter = BluetoothAdapter.getDefaultAdapter();
                    if (defaultAdapter == null) {
                        Toast.makeText(controlService, R.string.no_bluetooth, Toast.LENGTH_SHORT).show();
                    } else if (defaultAdapter.isEnabled()) {
                        // The switch flips whatever state the adapter reports now. An exception
                        // from it goes to ErrorReporter, and the tint and text already set are
                        // left as they are.
                        defaultAdapter.disable();
                    } else {
                        defaultAdapter.enable();
                    }
                } catch (Exception e) {
                    ErrorReporter.logException(e, new StringBuilder("dffbb"), "aaaa");
                }
                break;
            // The hold is checked only on move events. A still hold past a second falls through to
            // ACTION_UP and toggles. Past 1000 ms, the first move hides the panel and starts
            // settings; the press time is then pushed out of reach, so further moves and the
            // release do nothing more.
            case MotionEvent.ACTION_MOVE:
                long currentTime = System.currentTimeMillis();
                long elapsedTime = currentTime - controlService.lastClickTime;
                int screenHeight = ControlService.mScreenHeight;
                // Once lastClickTime is Long.MAX_VALUE the difference is negative, so later moves
                // never pass this check. Example: a press at t and a move at t + 1200 gives 1200,
                // which opens settings.
                if (elapsedTime > 1000) {
                    controlService.lastClickTime = Long.MAX_VALUE;
                    controlService.hidePanel();
                    try {
                        Intent intent = new Intent(Settings.ACTION_BLUETOOTH_SETTINGS);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        controlService.startActivity(intent);
                    } catch (Exception e) {
                        ErrorReporter.logException(e, new StringBuilder("ererwwtyyu"), "aaaa");
                    }
                }
                break;
        }
        // Every event is consumed, so the view's own click handling never sees this gesture.
        return true;
    }
}
