/*
 * Handles a choice in the orientation spinner by saving its position and label to the settings
 * screen's preferences editor under the resource-entry-name keys. Position 0 is saved at once with
 * no check. Any other position first checks the selected resolution, with width and height ordered
 * by the new orientation, against the H.264 capabilities of the selected codec. If that size is
 * unsupported, the resolution spinner (not the orientation spinner) is stepped back one entry and
 * nothing is saved. If no codec info is found, nothing is saved either.
 */
package app.ads.config;

import android.media.MediaCodecInfo;
import android.util.Log;

import com.calrinia.ioscontrolcenter.phonecontrol.screennew.NamedSpinner;
import com.calrinia.ioscontrolcenter.phonecontrol.screennew.Recording_Setting;

/**
 * 화면 방향 스피너로 셀렉션이 발생 했을 때의 콜백 클래스
 *
 */
public class OrientationSpinnerListener implements NamedSpinner.SpinnerSelectionListener {
    public final Recording_Setting settings;

    public OrientationSpinnerListener(Recording_Setting settings) {
        this.settings = settings;
    }

    @Override
    public final void onSpinnerItemSelected(NamedSpinner spinner, final int index) {
        Log.e("aaaaa", "lambda$bindViews$4$Recording_Setting:3 " + spinner + "  aaa " + index);

        // Position 0 skips the size check and returns right after saving.
        if (index == 0) {
            Log.e("aaaaa", "lambda$bindViews$4$Recording_Setting:2 " + spinner + "  aaa " + index);

            String s_i = settings.getResources().getResourceEntryName(settings.orientationSpinner.getId());
            int value_i = settings.orientationSpinner.getSelectedItemPosition();
            if (value_i >= 0) {

                settings.prefsEditor.putInt(s_i, value_i);
                Log.e("aaaaa", "lambda$bindViews$4$Recording_Setting:1 " + s_i + "  aaa " + value_i);
            }
            String s_s = settings.getResources().getResourceEntryName(settings.orientationSpinner.getId());
            StringBuilder sb_s = new StringBuilder();
            sb_s.append(s_s).append("_string");
            s_s = sb_s.toString();
            if (settings.orientationSpinner.getSelectedItem() instanceof String) {
                String value_s = (String) settings.orientationSpinner.getSelectedItem();
                if (value_i >= 0) {
                    settings.prefsEditor.putString(s_s, value_s);
                    // This apply flushes both puts, and it runs only for a String label at a valid
                    // position.
                    settings.prefsEditor.apply();
                }
            }
            return;
        }

        // 해상도가 유효한 것을 확인하고
        final String selected = (String) spinner.getSelectedItem();
        final MediaCodecInfo info = settings.findVideoCodecInfo(settings.getSelectedVideoCodec());
        if (info != null) {
            final MediaCodecInfo.VideoCapabilities caps = info.getCapabilitiesForType("video/avc").getVideoCapabilities();
            final int[] v = settings.getSelectedResolution();

            // Only position 1 keeps the pair as returned, so v = {1280, 720} gives 1280x720 at
            // position 1 and 720x1280 at position 2 or above.
            final boolean switched = index == 1;
            final int w = v[switched ? 0 : 1],
                    h = v[switched ? 1 : 0];
            // The step-back target comes from the resolution spinner's own position, so 2 becomes
            // 1 and 0 stays 0.
            final int backIndex = Math.max(settings.resolutionSpinner.getSelectedItemPosition() - 1, 0);
            if (!caps.isSizeSupported(w, h)) {
                // NG이므로 이전 해상도로 되돌리기.
                settings.resolutionSpinner.setSelectedPosition(backIndex);
                settings.showToast("Your device unsupported size %dx%d (%s)", w, h, selected);
            } else {
                // The size is supported, so the orientation position and label are stored under K
                // and K_string, where K is the spinner's resource entry name.
                String s_i = settings.getResources().getResourceEntryName(settings.orientationSpinner.getId());
                Log.e("aaaaa", "onOrientationChanged: "+s_i );
                int value_i = settings.orientationSpinner.getSelectedItemPosition();
                if (value_i >= 0) {

                    settings.prefsEditor.putInt(s_i, value_i);
                    Log.e("aaaaa", "onOrientationChanged:qqq " + value_i);
                }
                String s_s = settings.getResources().getResourceEntryName(settings.orientationSpinner.getId());
                StringBuilder sb_s = new StringBuilder();
                sb_s.append(s_s).append("_string");
                s_s = sb_s.toString();
                if (settings.orientationSpinner.getSelectedItem() instanceof String) {
                    String value_s = (String) settings.orientationSpinner.getSelectedItem();
                    if (value_i >= 0) {
                        settings.prefsEditor.putString(s_s, value_s);
                        settings.prefsEditor.apply();
                        Log.e("aaaaa", "onOrientationChanged:qqq " + s_s+" xxxxx "+value_s);
                    }
                }



            }
        }
    }
}
