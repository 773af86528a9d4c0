package com.calrinia.ioscontrolcenter.phonecontrol;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.suke.widget.SwitchButton;

import app.ads.AssistantSwitchListener;
import app.ads.BackgroundChoiceListener;
import app.ads.ChargeSwitchListener;
import app.ads.HideFullSwitchListener;
import app.charge.ChargeIntentFactory;
import app.charge.ChargeServiceStarter;

/**
 * The hub: the panel's switches and the buttons to every settings screen.
 */
public class MainActivity extends AppCompatActivity {
    public static final String PREFS = "com.ulsan.androidtools.colorfulphonecall.defaultvalues";
    /** The gallery image chosen as the panel's background. */
    public static String selectedFilePath;

    public ChargeIntentFactory commandFactory;
    public ChargeServiceStarter commandSender;
    public Dialog activeDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        commandFactory = new ChargeIntentFactory(this);
        commandSender = new ChargeServiceStarter(this);
        SharedPreferences prefs = getSharedPreferences(PREFS, MODE_PRIVATE);

        SwitchButton assistant = findViewById(R.id.sw_assistant);
        assistant.setChecked(prefs.getBoolean("com.notification.ios13.center.controlcenter.assistant.turn.on", true));
        assistant.setOnCheckedChangeListener(new AssistantSwitchListener(this));
        SwitchButton charge = findViewById(R.id.sw_charge);
        charge.setChecked(prefs.getBoolean("com.calrinia.ioscontrolcenter.phonecontrol.charge.enable", true));
        charge.setOnCheckedChangeListener(new ChargeSwitchListener(this));
        SwitchButton hideFull = findViewById(R.id.sw_hide_full);
        hideFull.setChecked(prefs.getBoolean("com.notification.ios13.center.controlcenter.hide.full.enable", true));
        hideFull.setOnCheckedChangeListener(new HideFullSwitchListener(this));

        findViewById(R.id.bt_background).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activeDialog = new AlertDialog.Builder(MainActivity.this)
                        .setTitle(R.string.background)
                        .setItems(R.array.background_choices, new BackgroundChoiceListener(MainActivity.this))
                        .show();
            }
        });
    }

    /** Starts the charging screen's service, as BootReceiver does. */
    public void sendChargingCommand() {
        commandSender.startChargeService(commandFactory.createCommandIntent(1));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1982 && resultCode == RESULT_OK && data != null && data.getData() != null) {
            selectedFilePath = data.getData().toString();
            getSharedPreferences(PREFS, MODE_PRIVATE).edit().putInt("com.notification.ios13.center.controlcenter.control.bg", 3).apply();
        }
    }
}
