/*
 * Click handler for the music tile. It hides the panel and reads the saved player package from the
 * shared preferences. If this app is not an enabled notification listener, it opens the
 * listener-access settings. Otherwise it tries to launch the saved player. If that fails, it
 * checks whether the package is installed: if not, it opens the chooser activity and shows a long
 * toast; if so, it retries the launch and shows a short toast if the retry fails.
 */
package app.ads.bridge;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import app.util.ErrorReporter;

import com.calrinia.ioscontrolcenter.phonecontrol.controlservice.ControlService;
import com.calrinia.ioscontrolcenter.phonecontrol.controlsettings.MusicAppChoosenActivity;

public class MusicPlayListener implements View.OnClickListener {

    public final ControlService controlService;

    public MusicPlayListener(ControlService controlService) {
        this.controlService = controlService;
    }


    @Override
    public void onClick(View v) {
        // Hide the panel
        controlService.    hidePanel();


        // Choose a music player or open the selected one
        SharedPreferences sharedPreferences;

        sharedPreferences = controlService.getSharedPreferences("com.ulsan.androidtools.colorfulphonecall.defaultvalues", Context.MODE_PRIVATE);


        // An empty string comes back when no player has been saved yet.
        String defaultPackage = sharedPreferences.getString("com.notification.ios13.center.controlcenter.control.music.app.pkg", "");
        Log.e("aaaaa", "run: gggg" + defaultPackage);
        // The secure setting lists the enabled listener components. A substring match on this
        // package name counts as access granted; a null value counts as not granted.
        String enabledListeners = Settings.Secure.getString(controlService.getContentResolver(), "enabled_notification_listeners");
        if (!(enabledListeners != null && enabledListeners.contains(controlService.getPackageName()))) {

            Intent pluginIntent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
            pluginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            controlService.  startActivity(pluginIntent);

        } else {
            try {

                controlService.  hidePanel();
                // getLaunchIntentForPackage returns null for a package that is missing or has no
                // launcher entry. The addFlags call then throws NullPointerException, which sends
                // control into the fallback below.
                Intent launchIntent = controlService.  getPackageManager().getLaunchIntentForPackage(defaultPackage);
                launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                controlService. startActivity(launchIntent);

            } catch (Exception e) {
                ErrorReporter.logException(e, new StringBuilder("unused: "), "aaaaa");

                boolean musicInstalled;
                try {
                    // getPackageInfo throws NameNotFoundException when the package is not
                    // installed, and only that outcome decides between opening the chooser and
                    // retrying the launch.
                    controlService.  getPackageManager().getPackageInfo(defaultPackage, 0);
                    musicInstalled = true;
                } catch (PackageManager.NameNotFoundException e1) {

                    musicInstalled = false;

                    // Load the selection activity

                    Intent intent = new Intent(controlService.getApplicationContext(),
                            MusicAppChoosenActivity.class);

                    // The chooser is started from the service's application context, so it also
                    // needs NEW_TASK.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    controlService. startActivity(intent);


                    Log.e("aaaaa", "unused:111 " + e1.getMessage());

                }

                // An installed package that still has no launch intent yields null again. The
                // NullPointerException from that is caught and ends in the short toast.
                if (musicInstalled) {

                    try {
                        Intent launchIntent = controlService.   getPackageManager().getLaunchIntentForPackage(defaultPackage);
                        launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                        controlService. startActivity(launchIntent);
                    } catch (NullPointerException e1) {
                        Log.e("aaaaa", new StringBuilder("onClick: ").append(e1.getMessage()).toString());

                        Toast.makeText(controlService.notificationHelper,
                                "Not Valid Application", Toast.LENGTH_SHORT).show();
                    }


                } else {
                    Toast.makeText(controlService.getApplicationContext(),"Sound Track missing" , Toast.LENGTH_LONG).show();
                }

            }
        }
    }
}
