/*
 * Checks a frame-rate choice against the H.264 video capabilities of the selected codec. If the
 * rate alone, or the rate at the current resolution, is unsupported, it moves the frame-rate
 * spinner back one entry (clamped at 0) and shows a toast. Nothing is written to preferences here.
 */
package app.ads.config;

import android.media.MediaCodecInfo;

import com.calrinia.ioscontrolcenter.phonecontrol.screennew.NamedSpinner;
import com.calrinia.ioscontrolcenter.phonecontrol.screennew.Recording_Setting;

/**
 * 프레임 레이트 스피너에서 셀렉션이 발생했을 때의 콜백 클래스
 *
 *
 */
public class FrameRateSpinnerListener implements NamedSpinner.SpinnerSelectionListener {
    public final Recording_Setting settings;

    public FrameRateSpinnerListener(Recording_Setting settings) {
        this.settings = settings;
    }

    @Override
    public final void onSpinnerItemSelected(NamedSpinner spinner, final int index) {
        // 해상도가 유효한 것을 확인하고
        final String selected = (String) spinner.getSelectedItem();
        final MediaCodecInfo info = settings.findVideoCodecInfo(settings.getSelectedVideoCodec());
        if (info != null) {
            final MediaCodecInfo.VideoCapabilities caps = info.getCapabilitiesForType("video/avc").getVideoCapabilities();
            final int[] v = settings.getSelectedResolution();
            // Labels must be plain integers such as "30", because parseInt throws on anything
            // else.
            final int rate = Integer.parseInt(selected);
            // Orientation position 1 keeps the resolution pair in order, so v = {1920, 1080} is
            // tested as 1920x1080; any other position tests 1080x1920, and a missing orientation
            // spinner counts as not switched.
            final boolean switched = settings.orientationSpinner != null && settings.orientationSpinner.getSelectedItemPosition() == 1;
            final int w = v[switched ? 0 : 1],
                    h = v[switched ? 1 : 0];
            final int backIndex = Math.max(index - 1, 0);
            // The rate alone is tested first, and only if it passes are width, height and rate
            // tested together.
            if (!caps.getSupportedFrameRates().contains(Integer.valueOf(rate))) {
                settings.frameRateSpinner.setSelectedPosition(backIndex);
                settings.showToast("Your device unsupported frame rate %d", rate);
            } else if (!caps.areSizeAndRateSupported(w, h, rate)) {
                settings.frameRateSpinner.setSelectedPosition(backIndex);
                settings.showToast("Your device unsupported size %dx%d\nwith framerate %d", w, h, rate);
            }
        }
    }
}
