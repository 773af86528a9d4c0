/*
 * Finishes hiding service.soundExpandContainer. When the animation ends, it first re-syncs
 * service.volumeSeekBar with the music stream's max and current volume, then sets the container to
 * GONE and its scale back to 1. A cancelled animation hides and resets the container without the
 * re-sync.
 */
package app.ads.bridge;

import android.animation.Animator;
import android.content.Context;
import android.media.AudioManager;
import android.util.Log;
import android.view.View;

import com.calrinia.ioscontrolcenter.phonecontrol.controlservice.ControlService;

public class VolumeHideListener implements Animator.AnimatorListener {
    public final ControlService service;

    public VolumeHideListener(ControlService service) {
        this.service = service;
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The volume bar is re-synced from the music stream only when savedMusicVolume is not -1.
        if (this.service.savedMusicVolume != -1) {
            AudioManager audioManager = (AudioManager) this.service.getSystemService(Context.AUDIO_SERVICE);
            // The max is applied before the progress because SeekBar clamps progress to its max.
            // For example, with a max of 15 and a current volume of 12, a progress of 12 fits.
            int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            service.volumeSeekBar.setMax(max);
            int cur = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            service.volumeSeekBar.setProgress(cur);

        }
        Log.e("aaaa", "onAnimationEnd: " + service.savedMusicVolume);
        service.soundExpandContainer.setVisibility(View.GONE);
        service.soundExpandContainer.setScaleX(1);
        service.soundExpandContainer.setScaleY(1);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        // Scale 1 is restored so the container is at full size the next time it is shown.
        service.soundExpandContainer.setVisibility(View.GONE);
        service.soundExpandContainer.setScaleX(1);
        service.soundExpandContainer.setScaleY(1);

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
