package app.ads;

import android.content.Context;

import com.calrinia.ioscontrolcenter.phonecontrol.MainActivity;
import com.suke.widget.SwitchButton;

public class ChargeSwitchListener implements SwitchButton.OnCheckedChangeListener {
    public final MainActivity activity;

    public ChargeSwitchListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(SwitchButton view, boolean isChecked) {
        // The flag is written before acting, so the stored value follows the switch. On calls
        // sendChargingCommand, and off sends a fixed command directly.
        if (isChecked) {
            activity.getSharedPreferences("com.ulsan.androidtools.colorfulphonecall.defaultvalues", Context.MODE_PRIVATE).edit().putBoolean("com.calrinia.ioscontrolcenter.phonecontrol.charge.enable", true).apply();
            activity.sendChargingCommand();
        } else  {
            activity.getSharedPreferences("com.ulsan.androidtools.colorfulphonecall.defaultvalues", Context.MODE_PRIVATE).edit().putBoolean("com.calrinia.ioscontrolcenter.phonecontrol.charge.enable", false).apply();
            activity.commandSender.startChargeService(activity.commandFactory.createCommandIntent(0));
        }
    }
}
