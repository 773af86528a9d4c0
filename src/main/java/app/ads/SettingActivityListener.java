/*
 * Implements a_2 with no members of its own. The constructor ignores its activity argument.
 */
package app.ads;

import b.f.a.g.a_2;

import com.calrinia.ioscontrolcenter.phonecontrol.HandlerSettingActivity;

public class SettingActivityListener implements a_2 {


    public SettingActivityListener(HandlerSettingActivity settingActivity) {

    }
}
