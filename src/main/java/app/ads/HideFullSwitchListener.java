/*
 * Keeps the hide-full setting in step with a SwitchButton on MainActivity by saving its checked
 * state as a boolean preference, in the same file the background choice dialog writes.
 */
package app.ads;

import android.content.Context;
import android.content.SharedPreferences;

import com.calrinia.ioscontrolcenter.phonecontrol.MainActivity;
import com.suke.widget.SwitchButton;

public class HideFullSwitchListener implements SwitchButton.OnCheckedChangeListener {
    public final MainActivity activity;

    public HideFullSwitchListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Each toggle writes the switch state to the same file and key.
     */
    @Override
    public void onCheckedChanged(SwitchButton view, boolean isChecked) {
        SharedPreferences.Editor editor;
        // The branches differ only in the stored value, which always equals isChecked. apply
        // updates the in-memory preferences at once and writes to disk later.
        if (isChecked) {
            editor = activity.getSharedPreferences("com.ulsan.androidtools.colorfulphonecall.defaultvalues", Context.MODE_PRIVATE).edit().
                    putBoolean("com.notification.ios13.center.controlcenter.hide.full.enable", true);
        } else {
            editor = activity.getSharedPreferences("com.ulsan.androidtools.colorfulphonecall.defaultvalues", Context.MODE_PRIVATE).edit().
                    putBoolean("com.notification.ios13.center.controlcenter.hide.full.enable", false);
        }
        editor.apply();
    }
}
