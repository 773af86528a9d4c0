/*
 * Applies the notification seek bar to the notification stream. Each progress change writes that
 * stream's volume with FLAG_PLAY_SOUND, then picks one of three icons for the new level. The icon
 * bands are thirds of the maximum passed in when the listener was created.
 */
package app.ads.bridge;

import android.media.AudioManager;
import android.widget.SeekBar;

import com.calrinia.ioscontrolcenter.phonecontrol.R;
import com.calrinia.ioscontrolcenter.phonecontrol.controlservice.ControlService;

import app.util.ErrorReporter;

public class NotificationVolumeSeekListener implements SeekBar.OnSeekBarChangeListener {
    private final ControlService controlService;
    private final AudioManager audioManager;
    /**
     * The notification stream maximum captured at panel opening; its thirds are computed with
     * integer division.
     */
    private final int maxVolume;

    public NotificationVolumeSeekListener(ControlService controlService, AudioManager audioManager, int maxVolume) {
        this.controlService = controlService;
        this.audioManager = audioManager;
        this.maxVolume = maxVolume;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Update audio volume
        try {
            audioManager.setStreamVolume(AudioManager.STREAM_NOTIFICATION, progress, AudioManager.FLAG_PLAY_SOUND);
            // Update icon based on volume level
            if (progress < maxVolume / 3) {
                // With a maximum of 7, 7/3 = 2 and 14/3 = 4, so levels 0–1 show ic_volume3, 2–3
                // show ic_volume2 and 4–7 show ic_volume.
                controlService.notificationVolumeIcon.setImageResource(R.drawable.ic_volume3);
            } else if (progress >= maxVolume / 3 && progress < maxVolume * 2 / 3) {
                controlService.notificationVolumeIcon.setImageResource(R.drawable.ic_volume2);
            } else {
                controlService.notificationVolumeIcon.setImageResource(R.drawable.ic_volume);
            }
        } catch (Exception e) {
            // If setStreamVolume throws, the icon keeps its previous image and the exception is
            // passed to ErrorReporter.
            ErrorReporter.logException(e, new StringBuilder("vfbgg"), "aaaa");
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Handle start of user touch on seek bar (optional)
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Handle end of user touch on seek bar (optional)
    }
}
