/*
 * Checks a newly chosen resolution against the AVC capabilities of the selected video codec, then
 * saves it. The "WxH" item is split into two numbers and ordered by the orientation spinner. It is
 * then tested for size alone and for size with the chosen frame rate. On a failure the spinner
 * steps back one entry and a toast explains why. The position and item text that result are then
 * written to the preferences editor; an unknown codec returns before anything is saved.
 */
package app.ads.config;

import android.media.MediaCodecInfo;
import android.media.MediaFormat;

import com.calrinia.ioscontrolcenter.phonecontrol.screennew.NamedSpinner;
import com.calrinia.ioscontrolcenter.phonecontrol.screennew.Recording_Setting;

public class ResolutionSelectedListener implements NamedSpinner.SpinnerSelectionListener {

     public final Recording_Setting activity;

    public ResolutionSelectedListener(Recording_Setting activity)
    {
        this.activity = activity;
    }
    @Override
    public final void onSpinnerItemSelected(NamedSpinner parent, int position) {
        String val = (String)parent.getSelectedItem();
        final MediaCodecInfo ci = activity.findVideoCodecInfo(activity.getSelectedVideoCodec());
        if (ci == null)
            return;

        MediaCodecInfo.VideoCapabilities vc = ci.getCapabilitiesForType(MediaFormat.MIMETYPE_VIDEO_AVC).getVideoCapabilities();

        // Items must split into exactly two parts; anything else throws IllegalArgumentException.
        final String[] sizeSplit = val.split("x");
        if (sizeSplit.length != 2) {
            throw new IllegalArgumentException();
        }

        final boolean swap = activity.orientationSpinner != null && activity.orientationSpinner.getSelectedItemPosition() == 1;

        // With orientation position 0, "1920x1080" gives width 1080 and height 1920; at position 1
        // the parts are taken in order, giving 1920 by 1080.
        final int width = Integer.parseInt(sizeSplit[swap ? 0 : 1]);
        final int height = Integer.parseInt(sizeSplit[swap ? 1 : 0]);

        if (activity.frameRateSpinner == null) {
            throw new IllegalStateException();
        }
        final double fps = Integer.parseInt((String)activity.frameRateSpinner.getSelectedItem());

        // The entry just before the rejected one, clamped at 0: position 3 falls back to 2, and
        // position 0 stays at 0.
        int index = Math.max(position - 1, 0);
        if (!vc.isSizeSupported(width, height)) {
            activity.resolutionSpinner.setSelectedPosition(index);
            activity.showToast("Your device unsupported size %dx%d (%s)", width, height, activity.orientationSpinner.getSelectedItem());
        } else {
            if (!vc.areSizeAndRateSupported(width, height, fps)) {
                activity.resolutionSpinner.setSelectedPosition(index);
                activity.showToast("Your device unsupported size %dx%d(%s)\nwith framerate %d", width, height, activity.orientationSpinner.getSelectedItem(), (int) fps);
            }
        }

        // Read after any step-back above, so the stored position is the one left selected, keyed
        // by the spinner's resource entry name.
        String prefName = activity.getResources().getResourceEntryName(activity.resolutionSpinner.getId());
        int pos = activity.resolutionSpinner.getSelectedItemPosition();
        if (pos >= 0)
            activity.prefsEditor.putInt(prefName, pos);



        String prefNameRes = activity.getResources().getResourceEntryName(activity.resolutionSpinner.getId()) + "_string";
        if(activity.resolutionSpinner.getSelectedItem() instanceof String){
            String posRes = (String) activity.resolutionSpinner.getSelectedItem();
            if (pos >= 0) {
                activity.prefsEditor.putString(prefNameRes, posRes);
                activity.prefsEditor.apply();
            }
        }
    }
}
