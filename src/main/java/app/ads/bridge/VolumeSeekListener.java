/*
 * Seek-bar listener that sets the music stream volume straight from the bar's progress. It shows
 * one of three volume icons, chosen by thirds of maxVolume. Failures are reported and ignored.
 */
package app.ads.bridge;

import android.media.AudioManager;
import android.widget.SeekBar;

import app.util.ErrorReporter;

import com.calrinia.ioscontrolcenter.phonecontrol.R;
import com.calrinia.ioscontrolcenter.phonecontrol.controlservice.ControlService;

public class VolumeSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final AudioManager audioManager;
    public final ControlService controlService;
    /**
     * Used only for the icon thresholds; it does not limit the progress passed to AudioManager.
     */
    public final int maxVolume;

    public VolumeSeekListener(ControlService controlService, AudioManager audioManager, int maxVolume) {
        this.controlService = controlService;
        this.audioManager = audioManager;
        this.maxVolume = maxVolume;
    }

    @Override
    public void onProgressChanged(SeekBar arg0, int progress, boolean arg2) {
        try {
            // The progress is used as the volume index as is. FLAG_PLAY_SOUND asks the system to
            // play its feedback sound on the change.
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, AudioManager.FLAG_PLAY_SOUND);

            // Integer division sets the cut points. With maxVolume 15 they are 5 and 10: progress
            // 0–4 shows ic_volume3, 5–9 shows ic_volume2, and 10 and up shows ic_volume.
            if (progress < maxVolume / 3)
                controlService.volumeIcon.setImageResource(R.drawable.ic_volume3);
            else if (progress >= (maxVolume / 3) && progress < (maxVolume * 2 / 3))
                controlService.volumeIcon.setImageResource(R.drawable.ic_volume2);
            else

                controlService.volumeIcon.setImageResource(R.drawable.ic_volume);

        } catch (Exception e) {

                            ErrorReporter.logException(e, new StringBuilder("oukuk"), "aaaa");
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }


}
