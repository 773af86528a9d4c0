/*
 * Handles a choice in the video bitrate spinner. It maps the label to a bitrate and checks it
 * against the H.264 capabilities of the selected video codec. It then saves the spinner position
 * and label to the settings screen's shared preferences editor. An unsupported choice is first
 * moved back one position and reported by toast, so the saved values describe what the spinner
 * shows after the check.
 */
package app.ads.config;

import android.media.MediaCodecInfo;
import android.util.Log;

import com.calrinia.ioscontrolcenter.phonecontrol.screennew.NamedSpinner;
import com.calrinia.ioscontrolcenter.phonecontrol.screennew.Recording_Setting;

/**
 * 비트 레이트 스피너에서 셀렉션이 발생했을 때의 콜백 클래스
 *
 *
 */
public class BitrateSpinnerListener implements NamedSpinner.SpinnerSelectionListener {
    public final Recording_Setting settings;

    public BitrateSpinnerListener(Recording_Setting settings) {
        this.settings = settings;
    }

    @Override
    public final void onSpinnerItemSelected(NamedSpinner spinner, final int index) {
        Log.e("aaaa", "onItemSelected: ");

        final String selected = (String) spinner.getSelectedItem();
        // When no codec info is found for the selected codec, the handler does nothing at all: no
        // check and no save.
        final MediaCodecInfo info = settings.findVideoCodecInfo(settings.getSelectedVideoCodec());
        if (info != null) {
            final MediaCodecInfo.VideoCapabilities caps = info.getCapabilitiesForType("video/avc").getVideoCapabilities();
            // 비트 레트값을 계산 ( x 1000)
            int bitrate = 0;
            // Labels are matched case-insensitively; any other label leaves bitrate at 0, which is
            // then checked as 0 bits per second.
            if (selected.equalsIgnoreCase("Lowest")) {
                bitrate = 800;
            } else if (selected.equalsIgnoreCase("Low")) {
                bitrate = 1200;
            } else if (selected.equalsIgnoreCase("Normal")) {
                bitrate = 5000;
            } else if (selected.equalsIgnoreCase("Best")) {
                bitrate = 16000;
            } else if (selected.equalsIgnoreCase("Better")) {
                bitrate = 25000;
            }
            checkAndSaveBitrate(spinner, index, selected, caps, bitrate);
        }
    }

    private void checkAndSaveBitrate(NamedSpinner spinner, int index, String selected, MediaCodecInfo.VideoCapabilities caps, int bitrate) {
        // The range is in bits per second, hence the x1000: "Normal" gives 5000, which is tested
        // as 5,000,000.
        if (!caps.getBitrateRange().contains(bitrate * 1000)) {
            // NG이므로 이전 상태로 되돌리기.
            final int backIndex = Math.max(index - 1, 0);
            // Steps back one entry, clamped at 0, so index 3 becomes 2 and index 0 stays 0. The
            // rollback is applied to the settings screen's bitrate spinner, not the spinner
            // argument.
            settings.videoBitrateSpinner.setSelectedPosition(backIndex);
            settings.showToast("Your device unsupported bitrate %s", selected);
            // The preference key for the position is the spinner's resource entry name K, and the
            // key for the label is K plus "_string"; both are written for whatever position the
            // spinner holds after the rollback.
            String s_i = settings.getResources().getResourceEntryName(settings.videoBitrateSpinner.getId());
            int value_i = settings.videoBitrateSpinner.getSelectedItemPosition();
            if (value_i >= 0) {

                settings.prefsEditor.putInt(s_i, value_i);
            }
            String s_s = settings.getResources().getResourceEntryName(settings.videoBitrateSpinner.getId());

            StringBuilder sb_s = new StringBuilder();
            sb_s.append(s_s).append("_string");
            s_s = sb_s.toString();
            if (settings.videoBitrateSpinner.getSelectedItem() instanceof String) {
                String value_s = (String) settings.videoBitrateSpinner.getSelectedItem();
                if (value_i >= 0) {
                    settings.prefsEditor.putString(s_s, value_s);
                    // apply() runs only for a String label at a valid position, and it flushes the
                    // int put above together with the string.
                    settings.prefsEditor.apply();
                }
            }
        } else {
            // The bitrate is supported, so the current position and label are stored under the
            // same two keys as in the rollback path.
            String s_i = settings.getResources().getResourceEntryName(settings.videoBitrateSpinner.getId());
            int value_i = settings.videoBitrateSpinner.getSelectedItemPosition();
            if (value_i >= 0) {

                settings.prefsEditor.putInt(s_i, value_i);
            }
            String s_s = settings.getResources().getResourceEntryName(settings.videoBitrateSpinner.getId());

            StringBuilder sb_s = new StringBuilder();
            sb_s.append(s_s).append("_string");
            s_s = sb_s.toString();
            if (settings.videoBitrateSpinner.getSelectedItem() instanceof String) {
                String value_s = (String) settings.videoBitrateSpinner.getSelectedItem();
                if (value_i >= 0) {
                    settings.prefsEditor.putString(s_s, value_s);
                    settings.prefsEditor.apply();
                }
            }
        }
    }
}
