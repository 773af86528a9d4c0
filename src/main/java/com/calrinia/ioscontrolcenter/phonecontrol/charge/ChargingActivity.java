/*
 * Full-screen charging display that tracks the battery while the device is plugged in. onCreate
 * binds the views, starts a blink on the battery shimmer, writes today's date and registers two
 * receivers. On every battery broadcast, the first receiver updates the progress, percentage,
 * temperature, health and voltage, and picks which of three shimmer containers blinks. The second
 * receiver closes the screen when power is disconnected, and onDestroy unregisters both.
 */
package com.calrinia.ioscontrolcenter.phonecontrol.charge;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ProgressBar;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.MainApplication;

import com.calrinia.ioscontrolcenter.phonecontrol.MainActivity;
import com.calrinia.ioscontrolcenter.phonecontrol.R;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ChargingActivity extends AppCompatActivity implements View.OnClickListener {

    //View
    public View settingContainer, closeContainer, shimmerBattery, shimmerContainer1, shimmerContainer2, shimmerContainer3;
    public ProgressBar batteryProgress;
    /**
     * One Animation object, loaded in onCreate and shared by every view that blinks.
     */
    public Animation blinkAnimation;
    public TextView percentText, batteryHealthText, batteryTemperText, batteryVoltageText, dateText;


    /**
     * Runs on the main thread and writes to the view fields, which are safe to use because
     * onCreate binds every view before registering this receiver.
     */
    public BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // EXTRA_LEVEL is used directly as both the progress value and the percentage, and is 0
            // when the extra is absent.
            int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
            batteryProgress.setProgress(level);
            percentText.setText(String.valueOf(level) + "%");
            // Levels 0 to 80 blink the first container, 81 to 95 the second, and anything else
            // (above 95 or negative) the third. The other two are cleared so that only one blinks
            // at a time; for example, level 90 blinks container 2.
            if (level >= 0 && level <= 80) {
                shimmerContainer1.startAnimation(blinkAnimation);
                shimmerContainer2.clearAnimation();
                shimmerContainer3.clearAnimation();
            } else if (level > 80 && level <= 95) {
                shimmerContainer1.clearAnimation();
                shimmerContainer2.startAnimation(blinkAnimation);
                shimmerContainer3.clearAnimation();
            } else {
                shimmerContainer1.clearAnimation();
                shimmerContainer2.clearAnimation();
                shimmerContainer3.startAnimation(blinkAnimation);
            }
            int temper = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0);
            // EXTRA_TEMPERATURE is in tenths of a degree Celsius, so 315 becomes 31.5 °C.
            float tem = ((float) temper) / 10;
            batteryTemperText.setText(tem + " °C");
            int health = intent.getIntExtra(BatteryManager.EXTRA_HEALTH, 0);
            // These are separate ifs, and at most one matches. A health value that none of them
            // lists leaves the text from the previous broadcast or from the layout.
            if (health == BatteryManager.BATTERY_HEALTH_COLD)
                batteryHealthText.setText(getResources().getString(R.string.app_charging_text_bat_cold));
            if (health == BatteryManager.BATTERY_HEALTH_DEAD)
                batteryHealthText.setText(getResources().getString(R.string.app_charging_text_bat_dead));
            if (health == BatteryManager.BATTERY_HEALTH_GOOD)
                batteryHealthText.setText(getResources().getString(R.string.app_charging_text_bat_good));
            if (health == BatteryManager.BATTERY_HEALTH_OVERHEAT)
                batteryHealthText.setText(getResources().getString(R.string.app_charging_text_bat_overheat));
            if (health == BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE)
                batteryHealthText.setText(getResources().getString(R.string.app_charging_text_bat_overvoltage));
            if (health == BatteryManager.BATTERY_HEALTH_UNKNOWN)
                batteryHealthText.setText(getResources().getString(R.string.app_charging_text_bat_unknown));
            if (health == BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE)
                batteryHealthText.setText(getResources().getString(R.string.app_charging_text_bat_failure));
            // EXTRA_VOLTAGE is in millivolts: 4321 becomes 4.321, formatted as "4.3" and shown as
            // 4.3 V. DecimalFormat uses US symbols, so the separator is the point Double.valueOf
            // reads in any locale.
            int voltage = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0);
            try {
                // Catching NumberFormatException
                Double tmp = Double.valueOf(new DecimalFormat("#.#", new DecimalFormatSymbols(Locale.US)).format((float) (voltage * 0.001)));
                batteryVoltageText.setText(String.valueOf(tmp) + " V");
            } catch (NumberFormatException e) {
                Log.e("aaaa", "ffff" + e.getMessage());
                // If the voltage cannot be parsed, the unknown string is shown.
                batteryVoltageText.setText(getResources().getString(R.string.app_charging_text_bat_unknown));
            }
        }
    };

    public final BroadcastReceiver powerDisconnectReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The action is checked even though the filter registers only this one action.
            if (intent.getAction().equals(Intent.ACTION_POWER_DISCONNECTED)) {
                finish();
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requested before setContentView, because window features must be set before the content
        // is added.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_charging);
        blinkAnimation = AnimationUtils.loadAnimation(this, R.anim.blinking_efffect);
        TextClock textClock = findViewById(R.id.tvTime);
        dateText = findViewById(R.id.tvDate);
        settingContainer = findViewById(R.id.bt_setting_container);
        settingContainer.setOnClickListener(this);
        closeContainer = findViewById(R.id.bt_close_container);
        closeContainer.setOnClickListener(this);
        batteryProgress = findViewById(R.id.progressBarBattery);
        shimmerBattery = findViewById(R.id.shimmer_battery);
        percentText = findViewById(R.id.tv_percent);
        batteryTemperText = findViewById(R.id.tvBatteryTemper);
        batteryHealthText = findViewById(R.id.tvBatteryHealth);
        batteryVoltageText = findViewById(R.id.tvBatteryVol);
        shimmerContainer1 = findViewById(R.id.shimmer_view_container_1);
        shimmerContainer2 = findViewById(R.id.shimmer_view_container_2);
        shimmerContainer3 = findViewById(R.id.shimmer_view_container_3);

        // The battery shimmer blinks for the whole life of the screen, while the band containers
        // switch with each broadcast.
        shimmerBattery.startAnimation(blinkAnimation);

        // The date is formatted once, in the default locale, and is not refreshed if the screen
        // stays open past midnight.
        dateText.setText(new SimpleDateFormat("E, dd MMMM", Locale.getDefault()).format(new java.util.Date()));

        // ACTION_BATTERY_CHANGED is a sticky broadcast, so registering delivers the latest battery
        // state at once and the views fill in without waiting for a change.
        registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));

        final IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_POWER_DISCONNECTED);
        registerReceiver(powerDisconnectReceiver, filter);
    }

    @Override
    public void onPause() {
        super.onPause();
        int defaultInt = MainApplication.DEFAULT_INT;
    }

    @Override
    public void onResume() {
        super.onResume();
        int defaultInt = MainApplication.DEFAULT_INT;
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_setting_container:
                Intent intent = new Intent(this, MainActivity.class);
                // Opens MainActivity in a new task while this screen stays open behind it.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
            case R.id.bt_close_container:
                finish();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both receivers were registered in onCreate. Unregistering them here stops updates from
        // reaching the views of a destroyed activity.
        if (powerDisconnectReceiver != null)
            unregisterReceiver(powerDisconnectReceiver);
        if (batteryReceiver != null)
            unregisterReceiver(batteryReceiver);
    }
}
