/*
 * Touch handler for the do-not-disturb tile. A press scales the tile and icon to 1.1; a cancel or
 * release scales them back. On release it checks notification-listener access. With access, it
 * sets the status text and tints from the current silent state, flips the ringer between normal
 * and silent, and fades the status out. Without access, it hides the panel and opens the
 * listener-access settings. Every path returns true, so the view keeps receiving the whole
 * gesture.
 */
package app.ads.bridge;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.media.AudioManager;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;

import app.util.ErrorReporter;

import com.calrinia.ioscontrolcenter.phonecontrol.R;
import com.calrinia.ioscontrolcenter.phonecontrol.controlservice.ControlService;

public class NotificationToggleListener implements View.OnTouchListener {

    public final ControlService controlService;

    public NotificationToggleListener(ControlService controlService) {
        this.controlService = controlService;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        {

            {
                final int action = event.getAction();

                if (action == MotionEvent.ACTION_DOWN) {
                    controlService.dndContainer.animate().scaleX(1.1f).scaleY(1.1f).setDuration(150).start();
                    controlService. dndImage.animate().scaleX(1.1f).scaleY(1.1f).setDuration(150).start();
                }
                if (action == MotionEvent.ACTION_CANCEL) {
                    controlService.dndContainer.animate().scaleX(1f).scaleY(1f).setDuration(150).start();
                    controlService.dndImage.animate().scaleX(1f).scaleY(1f).setDuration(150).start();
                }
                if (action == MotionEvent.ACTION_UP) {
                    controlService.dndContainer.animate().scaleX(1f).scaleY(1f).setDuration(150).start();
                    controlService.dndImage.animate().scaleX(1f).scaleY(1f).setDuration(150).start();

                    // Checks whether this app is an enabled notification listener
                    boolean notificationAccessGranted;
                    try {
                        String enabledListeners = Settings.Secure.getString(
                                controlService.getContentResolver(), "enabled_notification_listeners");
                        // A null setting, a missing package name or any exception all count as no
                        // access, so the settings screen is opened instead of toggling.
                        notificationAccessGranted = enabledListeners != null
                                && enabledListeners.contains(controlService.getPackageName());
                    } catch (Exception e) {
                        ErrorReporter.logException(e, new StringBuilder("rrgrg"), "aaaa");
                        notificationAccessGranted = false;
                    }

                    if (notificationAccessGranted) {


                        // isSilentMode() is read before the ringer changes, so the UI describes
                        // the state about to be entered. When silent now, the ringer goes normal
                        // and the "off" text is shown. When not silent, the ringer goes silent and
                        // the "on" text is shown with the icon tinted link_text_dark.
                        if (controlService.isSilentMode()) {
                            controlService. statusText.setText(controlService.getText(R.string.dnd_off));
                            // MULTIPLY with white leaves the background's colours as drawn, while
                            // SRC in the other branch paints it solid white.
                            controlService.dndContainer.getBackground().setColorFilter(
                                    controlService.getResources().getColor(R.color.white), PorterDuff.Mode.MULTIPLY);
                            controlService.  dndImage.setColorFilter(
                                    controlService.getResources().getColor(R.color.white), PorterDuff.Mode.MULTIPLY);

                        } else {
                            controlService.  statusText.setText(controlService.getText(R.string.dnd_on));
                            controlService. dndContainer.getBackground().setColorFilter(
                                    controlService.getResources().getColor(R.color.white), PorterDuff.Mode.SRC);
                            controlService.dndImage.setColorFilter(
                                    controlService.getResources().getColor(R.color.link_text_dark), PorterDuff.Mode.MULTIPLY);

                        }
                        try {
                            AudioManager audioManager = (AudioManager) controlService.getBaseContext()
                                    .getSystemService(Context.AUDIO_SERVICE);
                            // The silent state is read a second time here, still before any
                            // change: silent becomes RINGER_MODE_NORMAL, and anything else becomes
                            // RINGER_MODE_SILENT.
                            if (controlService.isSilentMode()) {
                                audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
                            } else {
                                audioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
                            }
                        } catch (Exception e) {
                            ErrorReporter.logException(e, new StringBuilder("nhhnhf"), "aaaa");
                        }
                        controlService. fadeOutStatus();
                    } else {
                        try {
                            controlService. hidePanel();
                            Intent intent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            controlService.  startActivity(intent);
                        } catch (Exception e) {

                            ErrorReporter.logException(e, new StringBuilder("derere"), "aaaa");

                            // Returning here gives the same result as the final return, consuming
                            // the event after the failure is reported.
                            return true;
                        }
                    }
                }

            }


            return true;

        }
    }
}
