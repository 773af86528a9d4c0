/*
 * Retries after a connection check. While the network is unavailable it only shows a toast and
 * leaves internetDialog open; once it is available it dismisses that dialog and calls
 * MainActivity.fetchRemoteConfig.
 */
package app.ads;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import com.calrinia.ioscontrolcenter.phonecontrol.MainActivity;

public class ConnectionCheckListener implements View.OnClickListener {
    public final MainActivity activity;
    /**
     * Used for the network check and the toast, while activity is used only for its dialog.
     */
    public final Activity context;

    public ConnectionCheckListener(MainActivity activity, Activity context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        if (!NetworkChecker.isNetworkAvailable(this.context)) {
            Toast.makeText(this.context, "Please Connect Internet Connection", Toast.LENGTH_SHORT).show();
        } else {
            activity.internetDialog.dismiss();
            MainActivity.fetchRemoteConfig();
        }
    }
}
