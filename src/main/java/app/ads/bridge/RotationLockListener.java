/*
 * Touch handler for the rotation-lock tile. A press scales the tile and both icons to 1.1. A
 * release scales them back, sets image levels, tints and status text from isRotationLocked(), and
 * writes the system auto-rotate setting. It then spins the arrow a full turn, wobbles the lock
 * icon and fades the status out. The spin and the wobble are finished by RotationResetListener and
 * WobbleAnimatorListener.
 */
package app.ads.bridge;

import android.graphics.PorterDuff;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;

import app.util.ErrorReporter;

import com.calrinia.ioscontrolcenter.phonecontrol.R;
import com.calrinia.ioscontrolcenter.phonecontrol.controlservice.ControlService;

public class RotationLockListener implements View.OnTouchListener {

    public final ControlService controlService;

    public RotationLockListener(ControlService controlService) {
        this.controlService = controlService;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        {


            {
                final int action = event.getAction();

                if (action == MotionEvent.ACTION_DOWN) {
                    controlService.rotateContainer.animate().scaleX(1.1f).scaleY(1.1f).setDuration(150).start();
                    controlService.rotateLockImage.animate().scaleX(1.1f).scaleY(1.1f).setDuration(150).start();
                    controlService.rotateArrowImage.animate().scaleX(1.1f).scaleY(1.1f).setDuration(150).start();
                }
                if (action == MotionEvent.ACTION_UP) {
                    controlService.rotateContainer.animate().scaleX(1f).scaleY(1f).setDuration(150).start();
                    controlService.rotateLockImage.animate().scaleX(1f).scaleY(1f).setDuration(150).start();
                    controlService.rotateArrowImage.animate().scaleX(1f).scaleY(1f).setDuration(150).start();
                    // Locked now gives level 1, white MULTIPLY tints (colours unchanged) and the
                    // unlock text. Unlocked now gives level 2, recording_color tints on both
                    // icons, a solid white background and the lock text. setImageLevel picks which
                    // level of each drawable is shown.
                    if (controlService.isRotationLocked()) {
                        controlService.rotateLockImage.setImageLevel(1);
                        controlService.rotateArrowImage.setImageLevel(1);
                        controlService.rotateContainer.getBackground().setColorFilter(
                                controlService.getResources().getColor(R.color.white), PorterDuff.Mode.MULTIPLY);
                        controlService.rotateLockImage.setColorFilter(
                                controlService.getResources().getColor(R.color.white), PorterDuff.Mode.MULTIPLY);
                        controlService.rotateArrowImage.setColorFilter(
                                controlService.getResources().getColor(R.color.white), PorterDuff.Mode.MULTIPLY);
                        controlService. statusText.setText(controlService.getText(R.string.ratation_unlock));
                    } else {
                        controlService.rotateLockImage.setImageLevel(2);
                        controlService.rotateArrowImage.setImageLevel(2);
                        controlService.rotateContainer.getBackground().setColorFilter(
                                controlService.getResources().getColor(R.color.white), PorterDuff.Mode.SRC);
                        controlService.rotateLockImage.setColorFilter(
                                controlService.getResources().getColor(R.color.recording_color), PorterDuff.Mode.MULTIPLY);
                        controlService.rotateArrowImage.setColorFilter(
                                controlService.getResources().getColor(R.color.recording_color), PorterDuff.Mode.MULTIPLY);
                        controlService. statusText.setText(controlService.getText(R.string.ratation_lock));
                    }
                    try {
                        // isRotationLocked() is read again before anything writes the setting.
                        // Locked writes ACCELEROMETER_ROTATION 1, which turns auto-rotation on;
                        // unlocked writes 0.
                        if (controlService.isRotationLocked()) {
                            Settings.System.putInt(controlService.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 1);
                        } else {
                            Settings.System.putInt(controlService.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0);
                        }
                    } catch (Exception e) {
                        ErrorReporter.logException(e, new StringBuilder("erertyyu1"), "aaaa");
                    }

                    // rotation(360) is an absolute target, so RotationResetListener puts the arrow
                    // back to 0 afterwards. Otherwise the next tap would animate from 360 to 360
                    // and show no spin. ViewPropertyAnimator starts on its own without start().
                    controlService. rotateArrowImage.animate().rotation(360).setDuration(500).setListener(new RotationResetListener(controlService));

                    // A 100 ms tilt to 30 degrees begins a chain that WobbleAnimatorListener
                    // continues: -30 degrees over 200 ms, then back to 0 over 100 ms.
                    controlService. rotateLockImage.animate().rotation(30).setDuration(100).setListener(new WobbleAnimatorListener(controlService));
                    controlService.
                            fadeOutStatus();
                }

            }

            return true;
        }
    }
}
