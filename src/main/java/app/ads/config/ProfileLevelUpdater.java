/*
 * Rebuilds the AVC profile spinner whenever a video codec is chosen. It looks up the codec by the
 * selected name and reads its AVC profile levels. It fills the spinner with "Default" followed by
 * one label per level, then asks the activity to restore saved selections. An unknown codec clears
 * the adapter, and an empty level list only disables the spinner and leaves its old items.
 */
package app.ads.config;

import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.widget.ArrayAdapter;
import android.widget.SpinnerAdapter;

import app.recorder.screen.setting.config.RecorderUtils;

import com.calrinia.ioscontrolcenter.phonecontrol.screennew.NamedSpinner;
import com.calrinia.ioscontrolcenter.phonecontrol.screennew.Recording_Setting;

import java.util.ArrayList;

public class ProfileLevelUpdater implements NamedSpinner.SpinnerSelectionListener {
    public final Recording_Setting activity;

    public ProfileLevelUpdater(Recording_Setting activity) {
        this.activity = activity;
    }

    @Override
    public void onSpinnerItemSelected(NamedSpinner parent, int position) {
        final String codecName = (String) parent.getSelectedItem();
        final MediaCodecInfo ci = activity.findVideoCodecInfo(codecName);
        if (ci == null) {
            activity.avcProfileSpinner.setAdapter(null);
        } else {
            // getCapabilitiesForType throws IllegalArgumentException if the codec does not support
            // AVC.
            final MediaCodecInfo.CodecCapabilities cc = ci.getCapabilitiesForType(MediaFormat.MIMETYPE_VIDEO_AVC);
            final MediaCodecInfo.CodecProfileLevel[] pl = cc.profileLevels;
            if (pl == null || pl.length == 0) {
                activity.avcProfileSpinner.setEnabled(false);
            } else {
                activity.avcProfileSpinner.setEnabled(true);

                // One extra slot for "Default" at index 0, so level i lands at i + 1; three levels
                // give four items.
                final String[] items = new String[pl.length + 1];
                items[0] = "Default";
                for (int i = 0; i < pl.length; ++i) {
                    items[i + 1] = RecorderUtils.profileLevelToString(pl[i]);
                }

                final SpinnerAdapter spinnerAdapter = activity.avcProfileSpinner.getAdapter();
                if (spinnerAdapter != null && spinnerAdapter instanceof ArrayAdapter) {
                    @SuppressWarnings("unchecked") final ArrayAdapter<String> adapter = (ArrayAdapter<String>) spinnerAdapter;
                    // Turning off auto-notify stops clear and addAll from each refreshing the
                    // spinner; the single notifyDataSetChanged below refreshes it once with the
                    // full list.
                    adapter.setNotifyOnChange(false);
                    adapter.clear();
                    adapter.addAll(items);
                    adapter.notifyDataSetChanged();
                } else {
                    activity.aacProfileAdapter = new ArrayAdapter<String>(activity, android.R.layout.simple_spinner_item, new ArrayList<>());
                    activity.aacProfileAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    activity.aacProfileAdapter.addAll(items);
                    activity.avcProfileSpinner.setAdapter(activity.aacProfileAdapter);
                }
                // restore selections
                activity.restoreSpinnerSelections(activity.avcProfileSpinner);
            }
        }
    }
}
