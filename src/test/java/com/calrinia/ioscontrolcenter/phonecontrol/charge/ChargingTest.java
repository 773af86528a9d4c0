/*
 * Robolectric test of the charging flow. ChargingService, started with command 1, opens
 * ChargingActivity when power is connected. The screen then shows the values of a battery-changed
 * broadcast and finishes itself when power is disconnected.
 */
package com.calrinia.ioscontrolcenter.phonecontrol.charge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.widget.TextView;

import com.calrinia.ioscontrolcenter.phonecontrol.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class ChargingTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Returns the current text of the TextView with the given id on the charging screen.
     */
    private String text(ChargingActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Runs under the de-DE locale, yet the expected temperature and voltage keep a period as the
     * decimal mark.
     */
    @Test
    @Config(qualifiers = "de-rDE")
    public void pluggedChargerOpensTheChargingScreenUntilUnplugged() {
        Intent command = new Intent(app, ChargingService.class)
                .putExtra("com.notification.ios13.tools.magiccontroller.chargeservice.commands", 1);
        // The service is created and then sent the command intent with flags 0 and start id 1.
        // After that, a power-connected broadcast opens the screen.
        Robolectric.buildService(ChargingService.class, command).create().startCommand(0, 1);
        app.sendBroadcast(new Intent(Intent.ACTION_POWER_CONNECTED));
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(ChargingActivity.class.getName(), opened.getComponent().getClassName());

        ChargingActivity screen = Robolectric.buildActivity(ChargingActivity.class, opened).setup().get();
        // The platform sends the raw values: temperature in tenths of a degree Celsius, so 312
        // becomes "31.2 °C", and voltage in millivolts, so 4300 becomes "4.3 V". The level 85 is
        // shown as "85%".
        app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 85)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, 312).putExtra(BatteryManager.EXTRA_VOLTAGE, 4300)
                .putExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_GOOD));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("85%", text(screen, R.id.tv_percent));
        assertEquals("31.2 °C", text(screen, R.id.tvBatteryTemper));
        assertEquals("4.3 V", text(screen, R.id.tvBatteryVol));
        assertEquals(screen.getString(R.string.app_charging_text_bat_good), text(screen, R.id.tvBatteryHealth));

        // Unplugging finishes the open charging screen.
        app.sendBroadcast(new Intent(Intent.ACTION_POWER_DISCONNECTED));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
    }
}
