/*
 * Receives the list of AAC encoders, fills the codec spinner with them, and rebuilds the bitrate,
 * sample-rate and AAC profile spinners from the capabilities of the selected encoder. That encoder
 * is found by comparing the selected spinner item with each MediaCodecInfo name; with no match,
 * the three dependent spinners lose their adapters. Every spinner and codec array touched here is
 * a field of the Recording_Setting activity, and views are changed, so the callback needs that
 * activity's UI thread.
 */
package app.ads;

import android.widget.ArrayAdapter;
import android.widget.SpinnerAdapter;

import app.recorder.screen.setting.config.RecorderUtils;

import com.calrinia.ioscontrolcenter.phonecontrol.screennew.Recording_Setting;
import com.calrinia.ioscontrolcenter.phonecontrol.R;

import java.util.ArrayList;

public class AudioCodecListener implements RecorderUtils.Callback {
    public final Recording_Setting activity;

    public AudioCodecListener(Recording_Setting activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(android.media.MediaCodecInfo[] result) {
        Recording_Setting.logCodecInfo(result, "audio/mp4a-latm");
        // Stored before the lookup below, so the search reads the same array the spinner was built
        // from.
        activity.audioCodecInfos = result;
        activity.audioCodecSpinner.setAdapter(activity.createCodecAdapter(result));
        // Selecting position 0 makes the first listed encoder the one whose capabilities fill the
        // other spinners.
        activity.audioCodecSpinner.setSelectedPosition(0);
        String selected = (String) activity.audioCodecSpinner.getSelectedItem();
        android.media.MediaCodecInfo encoder;
        if (selected == null) {
            encoder = null;
        } else {
            if (activity.audioCodecInfos == null) {
                // Reached only when result was null, since audioCodecInfos was assigned from it
                // above.
                activity.audioCodecInfos = RecorderUtils.findEncoders("audio/mp4a-latm");
            }

            // Linear search by exact name; encoder stays null when no entry matches.
            int i = 0;
            while (true) {
                if (i >= activity.audioCodecInfos.length) {
                    encoder = null;
                    break;
                }
                android.media.MediaCodecInfo encoderInfo = activity.audioCodecInfos[i];
                if (encoderInfo.getName().equals(selected)) {
                    encoder = encoderInfo;
                    break;
                }
                i += 1;
            }
            if (encoder == null) {
                encoder = null;
            }

        }

        if (encoder == null) {
            activity.aacProfileSpinner.setAdapter(null);
            activity.sampleRateSpinner.setAdapter(null);
            activity.audioBitrateSpinner.setAdapter(null);
        } else {
            android.media.MediaCodecInfo.CodecCapabilities caps = encoder.getCapabilitiesForType("audio/mp4a-latm");
            android.media.MediaCodecInfo.AudioCapabilities audioCaps = caps.getAudioCapabilities();
            android.util.Range<Integer> bitRateRange = audioCaps.getBitrateRange();
            // Bounds are in kbps, and the lower bound is raised to at least 80 and also used as
            // the step. Example: a range of 8000 to 320000 bps gives min 80 and max 320, so the
            // loop adds 80, 160 and 240, and then 320 is appended.
            int min = Math.max(bitRateRange.getLower() / 1000, 80);
            int max = bitRateRange.getUpper() / 1000;

            ArrayList<Integer> bitrateRates = new ArrayList<>();

            for (int i = min; i < max; i += min) {
                bitrateRates.add(i);
            }

            // max is appended even when the loop adds nothing, so the list is never empty; if min
            // already reaches max, the list holds max alone.
            bitrateRates.add(max);

            SpinnerAdapter adapter = activity.audioBitrateSpinner.getAdapter();
            if (adapter == null || !(adapter instanceof ArrayAdapter)) {
                ArrayAdapter<Integer> arrayAdapter = new ArrayAdapter<>(activity, R.layout.simple_spinner_item, new ArrayList<Integer>());
                arrayAdapter.setDropDownViewResource(android.R.layout.simple_list_item_single_choice);
                arrayAdapter.addAll(bitrateRates);
                activity.audioBitrateSpinner.setAdapter(arrayAdapter);
            } else {
                ArrayAdapter<Integer> arrayAdapter = (ArrayAdapter<Integer>) adapter;
                // Notifications are turned off so that clear and addAll do not each refresh; one
                // notifyDataSetChanged follows.
                arrayAdapter.setNotifyOnChange(false);
                arrayAdapter.clear();
                arrayAdapter.addAll(bitrateRates);
                arrayAdapter.notifyDataSetChanged();
            }

            // The middle entry is the default; in the example above, size 4 gives index 2, which
            // is 240 kbps.
            int midIndex = bitrateRates.size() / 2;
            activity.audioBitrateSpinner.setSelectedPosition(midIndex);

            int[] sampleRatesArr = audioCaps.getSupportedSampleRates();
            ArrayList<Integer> sampleRates = new ArrayList<>(sampleRatesArr.length);
            // Rates of 64000 and above are left out, and each one met sets rateDefault to the
            // index of the last rate kept so far. Example: 8000, 16000, 44100, 48000, 96000 gives
            // four entries and rateDefault 3 (48000). With no such rate it stays -1.
            int rateDefault = -1;
            for (int i = 0; i < sampleRatesArr.length; i++) {
                int r = sampleRatesArr[i];
                if (r < 64000) {
                    sampleRates.add(r);
                } else {
                    rateDefault = sampleRates.size() - 1;
                }
            }

            SpinnerAdapter spinnerAdapter = activity.sampleRateSpinner.getAdapter();
            if (spinnerAdapter == null || !(spinnerAdapter instanceof ArrayAdapter)) {
                ArrayAdapter<Integer> arrayAdapter = new ArrayAdapter<Integer>(activity, R.layout.simple_spinner_item, new ArrayList<Integer>());
                arrayAdapter.setDropDownViewResource(android.R.layout.simple_list_item_single_choice);
                arrayAdapter.addAll(sampleRates);
                activity.sampleRateSpinner.setAdapter(arrayAdapter);
            } else {
                ArrayAdapter<Integer> arrayAdapter = (ArrayAdapter<Integer>) spinnerAdapter;
                arrayAdapter.setNotifyOnChange(false);
                arrayAdapter.clear();
                arrayAdapter.addAll(sampleRates);
                arrayAdapter.notifyDataSetChanged();
            }

            activity.sampleRateSpinner.setSelectedPosition(rateDefault);

            // Runs only after the bitrate and sample-rate lists are rebuilt, so
            // restoreSpinnerSelections works on the new entries.
            activity.populateAacProfiles();
            activity.restoreSpinnerSelections(activity.audioBitrateSpinner, activity.sampleRateSpinner, activity.aacProfileSpinner);
        }
        // Runs whether or not an encoder was found.
        activity.restoreSpinnerSelections(activity.audioCodecSpinner, activity.audioChannelSpinner);
    }
}
