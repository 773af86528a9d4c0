/*
 * Builds the hub from one SharedPreferences file: three switches load their state with a default
 * of true and pass changes to listeners from app.ads, and the buttons open the settings screens.
 * Four of those buttons first ask interstitialDue; when it is true, a loading dialog is shown and
 * loadInterstitial gets a nested callback that opens the same screen, either after the ad through
 * showInterstitial or at once if loading fails. onCreate also starts the control panel service
 * and, when online, loads the remote ad config into AdState.
 */
package com.calrinia.ioscontrolcenter.phonecontrol;

import android.Manifest;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.suke.widget.SwitchButton;

import org.json.JSONException;
import org.json.JSONObject;

import app.ads.AssistantSwitchListener;
import app.ads.BackgroundChoiceListener;
import app.ads.ChargeSwitchListener;
import app.ads.ConnectionCheckListener;
import app.ads.CustomizedControlAdListener;
import app.ads.HideFullSwitchListener;
import app.ads.MusicAppAdListener;
import app.ads.NetworkChecker;
import app.ads.PermissionAdCallback;
import app.ads.RecordingAdCallback;
import app.ads.TimeStore;
import app.ads.config.AdState;
import app.charge.ChargeIntentFactory;
import app.charge.ChargeServiceStarter;

import com.calrinia.ioscontrolcenter.phonecontrol.controlservice.ControlService;
import com.calrinia.ioscontrolcenter.phonecontrol.controlsettings.CustomizedControlActivity;
import com.calrinia.ioscontrolcenter.phonecontrol.controlsettings.MusicAppChoosenActivity;
import com.calrinia.ioscontrolcenter.phonecontrol.permission.OverlayPermissionActivity;
import com.calrinia.ioscontrolcenter.phonecontrol.screennew.Recording_Setting;

import java.util.concurrent.TimeUnit;

/**
 * The hub: the panel's switches and the buttons to every settings screen.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Name of the private preferences file holding the switches, the panel on/off flag and the
     * background choice; every read and write in this class uses it.
     */
    public static final String PREFS = "com.ulsan.androidtools.colorfulphonecall.defaultvalues";
    /** The gallery image chosen as the panel's background. */
    public static String selectedFilePath;
    /** Set by Settings: whether to show an ad when the hub comes back, and whether one was shown. */
    public static boolean showAdOnResume, adShownOnce;
    /**
     * Static so the static fetchRemoteConfig can reach it together with remoteConfigUrl; both are
     * set in onCreate and must be set before that method runs.
     */
    public static RequestQueue requestQueue;
    public static String remoteConfigUrl;

    /**
     * Used only by sendChargingCommand: the factory builds the intent and the starter sends it.
     */
    public ChargeIntentFactory commandFactory;
    public ChargeServiceStarter commandSender;
    /**
     * activeDialog holds the background chooser last shown; internetDialog holds the offline retry
     * dialog.
     */
    public Dialog activeDialog;
    public Dialog internetDialog;
    public TimeStore timeStore;
    /**
     * Filled by openHandlerSettings with the seven permissions it passes on.
     */
    public String[] permissionList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        commandFactory = new ChargeIntentFactory(this);
        commandSender = new ChargeServiceStarter(this);
        timeStore = new TimeStore(this);
        // Each switch is given its stored value, true when none is stored yet, before its listener
        // is attached, so the initial state never reaches the listener.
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
                // The chooser's item taps go to BackgroundChoiceListener; the dialog is kept in
                // activeDialog.
                activeDialog = new AlertDialog.Builder(MainActivity.this)
                        .setTitle(R.string.background)
                        .setItems(R.array.background_choices, new BackgroundChoiceListener(MainActivity.this))
                        .show();
            }
        });
        findViewById(R.id.bt_recording).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Recording, handler, music and customise share one pattern: when an interstitial
                // is due, the loading dialog from showAdLoading is passed into the callback so it
                // can close it, and the callback, not this method, opens the screen.
                if (interstitialDue()) {
                    loadInterstitial(new RecordingAdAction(MainActivity.this, showAdLoading()));
                } else {
                    startActivity(new Intent(MainActivity.this, Recording_Setting.class));
                }
            }
        });
        findViewById(R.id.bt_handler).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (interstitialDue()) {
                    loadInterstitial(new HandlerAdCallback(MainActivity.this, showAdLoading()));
                } else {
                    // Even with no ad due, the handler screen goes through the permission step
                    // rather than opening directly.
                    openHandlerSettings();
                }
            }
        });
        findViewById(R.id.bt_music).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (interstitialDue()) {
                    loadInterstitial(new MusicAdCallback(MainActivity.this, showAdLoading()));
                } else {
                    startActivity(new Intent(MainActivity.this, MusicAppChoosenActivity.class));
                }
            }
        });
        findViewById(R.id.bt_customize).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (interstitialDue()) {
                    loadInterstitial(new AdLoadCallback(MainActivity.this, showAdLoading()));
                } else {
                    startActivity(new Intent(MainActivity.this, CustomizedControlActivity.class));
                }
            }
        });
        findViewById(R.id.bt_settings).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Settings opens without the interstitial check.
                startActivity(new Intent(MainActivity.this, Settings.class));
            }
        });
        // Runs on every creation of the hub; startControlPanel returns early itself when the panel
        // is switched off.
        startControlPanel();

        // Built from the application context so the static queue does not keep this activity
        // alive; each new hub replaces it.
        requestQueue = Volley.newRequestQueue(getApplicationContext());
        remoteConfigUrl = getString(R.string.remote_config_url);
        // Offline, the retry dialog cannot be cancelled, so the hub stays blocked until the retry
        // button's ConnectionCheckListener handles the tap.
        if (NetworkChecker.isNetworkAvailable(this)) {
            fetchRemoteConfig();
        } else {
            internetDialog = new Dialog(this);
            internetDialog.setContentView(R.layout.internet_dialog);
            internetDialog.setCancelable(false);
            internetDialog.findViewById(R.id.retry).setOnClickListener(new ConnectionCheckListener(this, this));
            internetDialog.show();
        }
    }

    /** Reads the ad settings from the remote config into AdState. */
    public static void fetchRemoteConfig() {
        // The keys are read in order, and a missing or mistyped key throws a JSONException that is
        // swallowed. Fields read before it keep their new values and the rest keep their old ones:
        // a response without native_id updates the first four fields and leaves nativeAdUnitId as
        // it was. With no error listener, a failed request leaves AdState unchanged.
        requestQueue.add(new StringRequest(Request.Method.GET, remoteConfigUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject config = new JSONObject(response);
                    AdState.interstitialEnabled = config.getBoolean("interstitial_enabled");
                    AdState.interstitialIntervalSeconds = config.getInt("interstitial_interval");
                    AdState.interstitialAdUnitId = config.getString("interstitial_id");
                    AdState.appOpenAdUnitId = config.getString("app_open_id");
                    AdState.nativeAdUnitId = config.getString("native_id");
                } catch (JSONException ignored) {
                }
            }
        }, null));
    }

    /** The edge-handle settings need the seven permissions: asked for first, then the screen opens. */
    public void openHandlerSettings() {
        // The array is also kept in permissionList; only the callback's b override opens
        // HandlerSettingActivity, and the two nulls are passed as they stand.
        b.i.a.a.b_2.a(this, permissionList = new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CONTACTS,
                Manifest.permission.WRITE_CONTACTS, Manifest.permission.CALL_PHONE}, null, null, new b.i.a.a.a_2() {
            @Override
            public void b() {
                startActivity(new Intent(MainActivity.this, HandlerSettingActivity.class));
            }
        });
    }

    /** Starts the panel as BootReceiver does; without the overlay access the special-access pages open first. */
    public void startControlPanel() {
        // The panel flag defaults to true, so the service starts when nothing has been stored yet.
        if (!getSharedPreferences(PREFS, MODE_PRIVATE).getBoolean("com.notification.ios13.center.controlcenter.turn.on", true)) {
            return;
        }
        // Below API 23 overlay access is granted at install, so the check runs only from M on.
        // From O on, startForegroundService is used, which requires ControlService to call
        // startForeground shortly after it starts.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || android.provider.Settings.canDrawOverlays(this)) {
            Intent intent = new Intent(this, ControlService.class).putExtra("com.notification.ios13.COMMAND", 3);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundService(intent);
            } else {
                startService(intent);
            }
        } else {
            // Without overlay access the service is not started here; the permission screen opens
            // instead.
            startActivity(new Intent(this, OverlayPermissionActivity.class));
        }
    }

    /** An interstitial goes before a screen when the device is online, ads are on and the interval since the last one has passed. */
    public boolean interstitialDue() {
        // Seconds since the epoch as an int, compared with the int stored under mytime. Example:
        // now 10000, mytime 9900 and an interval of 120 give 100, less than 120, so no ad is due;
        // at 10020 the difference reaches 120 and one is.
        int now = (int) TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
        return NetworkChecker.isNetworkAvailable(this) && AdState.interstitialEnabled
                && now - timeStore.getInt("mytime") >= AdState.interstitialIntervalSeconds;
    }

    /**
     * Not cancellable, so the user cannot close it while loading; it is handed to the ad callback,
     * which is responsible for closing it. The transparent window background leaves only the
     * layout visible.
     */
    public Dialog showAdLoading() {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.ad_load_dialog);
        dialog.setCancelable(false);
        dialog.show();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return dialog;
    }

    public void loadInterstitial(b.h.b.b.a.b0.b_2 callback) {
        // Passes this activity, the interstitial unit id from AdState, a freshly built f_2 and the
        // caller's callback; the outcome reaches that callback's a or b override.
        b.h.b.b.a.b0.a_2.a(this, AdState.interstitialAdUnitId, new b.h.b.b.a.f_2(new b.h.b.b.a.f_2.a_2()), callback);
    }

    /** Shows a loaded interstitial while the app is in the foreground; its dismiss callback opens the screen. */
    public void showInterstitial(Object ad, b.h.b.b.a.m dismissCallback) {
        // The flag is set before the foreground check, so AppOpenManager.onStart skips its own ad
        // even if this one is not shown. Only when the process is at least STARTED are c and then
        // b called; otherwise the dismiss callback is never attached.
        AppOpenManager.isShowingAd = true;
        if (ProcessLifecycleOwner.get().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            b.h.b.b.a.b0.a_2 interstitialAd = (b.h.b.b.a.b0.a_2) ad;
            interstitialAd.c(this);
            interstitialAd.b(dismissCallback);
        }
    }

    /** The edge-handle settings' interstitial: its dismiss asks for the permissions and opens the screen (PermissionAdCallback), which closes val$a; failed, the same happens at once. */
    public static class HandlerAdCallback extends b.h.b.b.a.b0.b_2 {
        /**
         * this$0 is the hub and val$a the loading dialog from showAdLoading.
         */
        public final MainActivity this$0;
        public final Dialog val$a;

        public HandlerAdCallback(MainActivity activity, Dialog dialog) {
            this.this$0 = activity;
            this.val$a = dialog;
        }

        @Override
        public void a(b.h.b.b.a.o loadAdError) {
            // No ad will follow, so the dialog is closed here and the screen is reached through
            // the same permission step used when no ad is due.
            val$a.dismiss();
            this$0.openHandlerSettings();
        }

        @Override
        public void b(Object ad) {
            // The dialog is left open here; the callback receives this object and through it
            // reaches both this$0 and val$a.
            this$0.showInterstitial(ad, new PermissionAdCallback(this));
        }
    }

    /** The music-app chooser's interstitial: shown, its dismiss opens the chooser (MusicAppAdListener); failed, it opens at once. */
    public static class MusicAdCallback extends b.h.b.b.a.b0.b_2 {
        public final MainActivity mainActivity;
        public final Dialog dialog;

        public MusicAdCallback(MainActivity activity, Dialog dialog) {
            this.mainActivity = activity;
            this.dialog = dialog;
        }

        @Override
        public void a(b.h.b.b.a.o loadAdError) {
            // Load failed: close the loading dialog and open the chooser directly, with no
            // permission step.
            dialog.dismiss();
            mainActivity.startActivity(new Intent(mainActivity, MusicAppChoosenActivity.class));
        }

        @Override
        public void b(Object ad) {
            // The dialog is closed before the ad is shown so it does not stay over it; the
            // listener gets this object to reach mainActivity.
            dialog.dismiss();
            mainActivity.showInterstitial(ad, new MusicAppAdListener(this));
        }
    }

    /** The quick-launch customiser's interstitial: shown, its dismiss opens the customiser (CustomizedControlAdListener); failed, it opens at once. */
    public static class AdLoadCallback extends b.h.b.b.a.b0.b_2 {
        public final MainActivity mainActivity;
        public final Dialog dialog;

        public AdLoadCallback(MainActivity activity, Dialog dialog) {
            this.mainActivity = activity;
            this.dialog = dialog;
        }

        @Override
        public void a(b.h.b.b.a.o loadAdError) {
            // Load failed: close the dialog and open the customiser directly.
            dialog.dismiss();
            mainActivity.startActivity(new Intent(mainActivity, CustomizedControlActivity.class));
        }

        @Override
        public void b(Object ad) {
            dialog.dismiss();
            // Same order as the music callback: dialog closed first, then the ad, whose listener
            // reaches mainActivity through this object.
            mainActivity.showInterstitial(ad, new CustomizedControlAdListener(this));
        }
    }

    /** The recording settings' interstitial: shown, its dismiss opens the screen (RecordingAdCallback); failed, the screen opens at once. */
    public static class RecordingAdAction extends b.h.b.b.a.b0.b_2 {
        public final MainActivity this$0;
        public final Dialog dialog;

        public RecordingAdAction(MainActivity activity, Dialog dialog) {
            this.this$0 = activity;
            this.dialog = dialog;
        }

        @Override
        public void a(b.h.b.b.a.o loadAdError) {
            // Load failed: close the dialog and open the recording settings directly.
            dialog.dismiss();
            this$0.startActivity(new Intent(this$0, Recording_Setting.class));
        }

        @Override
        public void b(Object ad) {
            dialog.dismiss();
            // Dialog closed before the ad; RecordingAdCallback receives this object to reach
            // this$0.
            this$0.showInterstitial(ad, new RecordingAdCallback(this));
        }
    }

    /** Starts the charging screen's service, as BootReceiver does. */
    public void sendChargingCommand() {
        // The factory builds the intent for command 1 and the starter sends it.
        commandSender.startChargeService(commandFactory.createCommandIntent(1));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 1982, with a successful result and a returned URI, counts; anything else,
        // including a cancelled pick, leaves the background as it was.
        if (requestCode == 1982 && resultCode == RESULT_OK && data != null && data.getData() != null) {
            // The URI string goes into the static selectedFilePath, which lasts only as long as
            // the process, while the value 3 is written to the preferences with apply, which does
            // not block.
            selectedFilePath = data.getData().toString();
            getSharedPreferences(PREFS, MODE_PRIVATE).edit().putInt("com.notification.ios13.center.controlcenter.control.bg", 3).apply();
        }
    }
}
