package app.ads;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.calrinia.ioscontrolcenter.phonecontrol.R;

/**
 * Opens the privacy policy page in a browser.
 */
public class PrivacyPolicy {
    public static void open(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.privacy_policy_url))));
    }
}
