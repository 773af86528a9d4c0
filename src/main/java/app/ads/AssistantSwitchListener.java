package app.ads;

import android.content.Context;

import com.calrinia.ioscontrolcenter.phonecontrol.MainActivity;
import com.suke.widget.SwitchButton;

public class AssistantSwitchListener implements SwitchButton.OnCheckedChangeListener {
    public final MainActivity activity;

    public AssistantSwitchListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(SwitchButton view, boolean isChecked) {
        // The switch state is stored as-is. The file and key strings must match exactly wherever
        // this flag is read.
        activity.getSharedPreferences("com.ulsan.androidtools.colorfulphonecall.defaultvalues", Context.MODE_PRIVATE).edit().putBoolean("com.notification.ios13.center.controlcenter.assistant.turn.on", isChecked).apply();
    }
}
