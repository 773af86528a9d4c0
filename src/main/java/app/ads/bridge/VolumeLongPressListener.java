/*
 * When the expanded sound panel is not showing, a long press first sets up its three seek bars
 * from AudioManager. Each bar takes its stream's maximum and current level, and the icons use the
 * same thirds rule as the seek listeners. Fresh listeners are then attached after the bars are
 * positioned. Finally the main panel shrinks to 0 and is hidden by HideViewAnimatorListener, while
 * the expanded panel grows from 0 and is pinned to full size by ShowViewAnimatorListener.
 */
package app.ads.bridge;

import android.content.Context;
import android.media.AudioManager;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.calrinia.ioscontrolcenter.phonecontrol.R;
import com.calrinia.ioscontrolcenter.phonecontrol.controlservice.ControlService;

// Opens the expanded volume panel on long press
public class VolumeLongPressListener extends GestureDetector.SimpleOnGestureListener {
    private final ControlService controlService;

    public VolumeLongPressListener(ControlService controlService) {
        this.controlService = controlService;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        // Because of this visibility check, further long presses while the expanded panel is open
        // do nothing.
        if (controlService.soundExpandContainer.getVisibility() != View.VISIBLE) {
            AudioManager audioManager = (AudioManager) controlService.getSystemService(Context.AUDIO_SERVICE);
            int maxMusicVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            int maxRingVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_RING);
            int maxNotificationVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_NOTIFICATION);

            // Max is set before progress, since SeekBar clamps progress into 0..max.
            controlService.musicVolumeSeekBar.setMax(maxMusicVolume);
            controlService.ringtoneVolumeSeekBar.setMax(maxRingVolume);
            controlService.notificationVolumeSeekBar.setMax(maxNotificationVolume);

            int currentMusicVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            // Keeps the music volume read at open time.
            controlService.savedMusicVolume = currentMusicVolume;
            int currentRingVolume = audioManager.getStreamVolume(AudioManager.STREAM_RING);
            int currentNotificationVolume = audioManager.getStreamVolume(AudioManager.STREAM_NOTIFICATION);

            controlService.musicVolumeSeekBar.setProgress(currentMusicVolume);
            controlService.ringtoneVolumeSeekBar.setProgress(currentRingVolume);
            controlService.notificationVolumeSeekBar.setProgress(currentNotificationVolume);

            // Example: with a maximum of 15 and music at 7, 15/3 = 5 and 30/3 = 10, so 7 falls in
            // the middle band and shows ic_volume2.
            if (currentMusicVolume < maxMusicVolume / 3) {
                controlService.musicVolumeIcon.setImageResource(R.drawable.ic_volume3);
            } else if (currentMusicVolume >= maxMusicVolume / 3 && currentMusicVolume < maxMusicVolume * 2 / 3) {
                controlService.musicVolumeIcon.setImageResource(R.drawable.ic_volume2);
            } else {
                controlService.musicVolumeIcon.setImageResource(R.drawable.ic_volume);
            }

            // Ring and notification icons use the same bands, each against its own stream maximum.
            if (currentRingVolume < maxRingVolume / 3) {
                controlService.ringtoneVolumeIcon.setImageResource(R.drawable.ic_volume3);
            } else if (currentRingVolume >= maxRingVolume / 3 && currentRingVolume < maxRingVolume * 2 / 3) {
                controlService.ringtoneVolumeIcon.setImageResource(R.drawable.ic_volume2);
            } else {
                controlService.ringtoneVolumeIcon.setImageResource(R.drawable.ic_volume);
            }

            if (currentNotificationVolume < maxNotificationVolume / 3) {
                controlService.notificationVolumeIcon.setImageResource(R.drawable.ic_volume3);
            } else if (currentNotificationVolume >= maxNotificationVolume / 3 && currentNotificationVolume < maxNotificationVolume * 2 / 3) {
                controlService.notificationVolumeIcon.setImageResource(R.drawable.ic_volume2);
            } else {
                controlService.notificationVolumeIcon.setImageResource(R.drawable.ic_volume);
            }

            // New listener objects are attached on every open, each holding the stream maximum
            // just read.
            controlService.musicVolumeSeekBar.setOnSeekBarChangeListener(new MusicVolumeSeekListener(controlService, audioManager, maxMusicVolume));
            controlService.ringtoneVolumeSeekBar.setOnSeekBarChangeListener(new RingVolumeSeekListener(controlService, audioManager, maxRingVolume));
            controlService.notificationVolumeSeekBar.setOnSeekBarChangeListener(new NotificationVolumeSeekListener(controlService, audioManager, maxNotificationVolume));

            // ViewPropertyAnimator runs this shrink on the next frame without an explicit start.
            // The hide listener then sets the panel GONE and resets its scale.
            if (controlService.panelView != null) {
                controlService.panelView.animate()
                        .scaleX(0f)
                        .scaleY(0f)
                        .setDuration(150)
                        .setListener(new HideViewAnimatorListener(controlService));
            }

            // Display the new view
            controlService.soundExpandContainer.setScaleX(0f);
            // The expand container starts at scale 0 and is shown at once, so the grow is seen.
            controlService.soundExpandContainer.setScaleY(0f);
            controlService.soundExpandContainer.setVisibility(View.VISIBLE);
            // Both animations last 150 ms, so the two panels swap in step.
            controlService.soundExpandContainer.animate()
                    .scaleX(1f)
                    .scaleY(1f)
                    .setDuration(150)
                    .setListener(new ShowViewAnimatorListener(controlService));
        }
    }
}
