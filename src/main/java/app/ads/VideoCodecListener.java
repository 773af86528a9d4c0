/*
 * Receives the AVC encoders, fills the codec spinner and sets up Recording_Setting's profile,
 * resolution and bitrate spinners from the selected encoder's capabilities. The profile list is
 * rebuilt from that encoder's profile levels. Each resolution and bitrate entry from the resource
 * arrays is then tested against the encoder, and the last supported one becomes selected. Saved
 * selections are restored around those loops, so they override the chosen defaults.
 */
package app.ads;

import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.widget.ArrayAdapter;
import android.widget.SpinnerAdapter;

import app.recorder.screen.setting.config.RecorderUtils;

import com.calrinia.ioscontrolcenter.phonecontrol.screennew.Recording_Setting;
import com.calrinia.ioscontrolcenter.phonecontrol.R;

import java.util.ArrayList;

public class VideoCodecListener implements RecorderUtils.Callback {
    public final Recording_Setting activity;

    public VideoCodecListener(Recording_Setting activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(android.media.MediaCodecInfo[] result) {
        Recording_Setting.logCodecInfo(result, "video/avc");
        activity.videoCodecInfos = result;
        activity.videoCodecSpinner.setAdapter(activity.createCodecAdapter(result));
        activity.videoCodecSpinner.setSelectedPosition(0);
        android.media.MediaCodecInfo videoEncoderInfo = activity.findVideoCodecInfo((String) activity.videoCodecSpinner.getSelectedItem());
        if (videoEncoderInfo == null) {
            activity.avcProfileSpinner.setAdapter(null);
        } else {
            android.media.MediaCodecInfo.CodecCapabilities caps = videoEncoderInfo.getCapabilitiesForType(MediaFormat.MIMETYPE_VIDEO_AVC);
            MediaCodecInfo.CodecProfileLevel[] profileLevels = caps.profileLevels;
            // With no profile levels the spinner is disabled, but its old adapter stays in place.
            if (profileLevels == null || profileLevels.length == 0) {
                activity.avcProfileSpinner.setEnabled(false);
            } else {
                activity.avcProfileSpinner.setEnabled(true);
                // An extra slot holds "Default" at index 0, so spinner position k maps to
                // profileLevels[k - 1]; three levels give four entries.
                String[] profileNames = new String[profileLevels.length + 1];
                profileNames[0] = "Default";
                for (int i = 0; i < profileLevels.length; i++) {
                    profileNames[i + 1] = RecorderUtils.profileLevelToString(profileLevels[i]);
                }
                SpinnerAdapter adapter = activity.avcProfileSpinner.getAdapter();
                if (adapter == null || !(adapter instanceof ArrayAdapter)) {
                    ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(activity,
                            android.R.layout.simple_spinner_item, new ArrayList<String>());
                    arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    arrayAdapter.addAll(profileNames);
                    activity.avcProfileSpinner.setAdapter(arrayAdapter);
                } else {
                    ArrayAdapter<String> arrayAdapter = (ArrayAdapter<String>) adapter;
                    // Notifications are paused so that clear and addAll cause a single refresh at
                    // notifyDataSetChanged.
                    arrayAdapter.setNotifyOnChange(false);
                    arrayAdapter.clear();
                    arrayAdapter.addAll(profileNames);
                    arrayAdapter.notifyDataSetChanged();
                }
            }
        }
        // Saved positions are restored before the loops below, which pick the last supported
        // resolution and bitrate; the saved ones of those two are restored again after them.
        activity.restoreSpinnerSelections(activity.videoCodecSpinner, activity.resolutionSpinner,
                activity.frameRateSpinner, activity.iFrameIntervalSpinner, activity.videoBitrateSpinner, activity.countdownSpinner);
        // Each entry must split on "x" into exactly two integers, or parsing throws.
        String[] res_list = activity.getResources().getStringArray(R.array.video_resolutions);
        for (int i = 0; i < res_list.length; i++) {
            String resolution = res_list[i];
            // The encoder is looked up again on every pass from the current selection, which the
            // restore call above may have changed.
            android.media.MediaCodecInfo videoEncoder = activity.findVideoCodecInfo(
                    activity.videoCodecSpinner == null ? null : (String) activity.videoCodecSpinner.getSelectedItem());
            if (videoEncoder != null) {
                android.media.MediaCodecInfo.CodecCapabilities caps = videoEncoder.getCapabilitiesForType(MediaFormat.MIMETYPE_VIDEO_AVC);
                android.media.MediaCodecInfo.VideoCapabilities vidCaps = caps.getVideoCapabilities();
                String[] widthAndHeight = resolution.split("x");
                if (widthAndHeight.length != 2) {
                    throw new IllegalArgumentException();
                }
                boolean flipOrientation = activity.orientationSpinner != null
                        && activity.orientationSpinner.getSelectedItemPosition() == 1;
                // Orientation position 1 swaps the two parts. For "1280x720", position 0 tests
                // width 720 and height 1280; position 1 tests width 1280 and height 720.
                int idx = flipOrientation ? 1 : 0;
                int width = Integer.parseInt(widthAndHeight[1 ^ idx]);
                int height = Integer.parseInt(widthAndHeight[idx]);
                // There is no break, so each supported size overwrites the selection and the last
                // supported entry in the array wins.
                if (vidCaps.isSizeSupported(width, height)) {
                    activity.resolutionSpinner.setSelectedPosition(i);
                }
            }
        }
        String[] bitrate_list = activity.getResources().getStringArray(R.array.video_bitrates);
        for (int i = 0; i < bitrate_list.length; i++) {
            String bitrateName = bitrate_list[i];
            android.media.MediaCodecInfo videoEncoder = activity.findVideoCodecInfo(
                    activity.videoCodecSpinner == null ? null : (String) activity.videoCodecSpinner.getSelectedItem());
            if (videoEncoder != null) {
                android.media.MediaCodecInfo.CodecCapabilities caps = videoEncoder.getCapabilitiesForType(MediaFormat.MIMETYPE_VIDEO_AVC);
                android.media.MediaCodecInfo.VideoCapabilities vidCaps = caps.getVideoCapabilities();
                // Names map to kbps and are multiplied by 1000 for the bps range check. A name not
                // listed keeps 0, so it is selected only if the range contains 0.
                int bitrate = 0;
                if (bitrateName.equalsIgnoreCase("Lowest")) {
                    bitrate = 800;
                } else if (bitrateName.equalsIgnoreCase("Low")) {
                    bitrate = 1200;
                } else if (bitrateName.equalsIgnoreCase("Normal")) {
                    bitrate = 5000;
                } else if (bitrateName.equalsIgnoreCase("Best")) {
                    bitrate = 16000;
                } else if (bitrateName.equalsIgnoreCase("Better")) {
                    bitrate = 25000;
                }
                // As with resolutions, the last matching entry in array order stays selected.
                // Example: a range of 64000 to 20000000 bps accepts 800, 1200, 5000 and 16000 kbps
                // but rejects 25000, since 25000000 exceeds the upper bound.
                if (vidCaps.getBitrateRange().contains(bitrate * 1000)) {
                    activity.videoBitrateSpinner.setSelectedPosition(i);
                }
            }
        }
        activity.restoreSpinnerSelections(activity.resolutionSpinner, activity.videoBitrateSpinner);
    }
}
