/*
 * A clickable span that opens the privacy policy in the browser through PrivacyPolicy.open with
 * the activity it was given.
 */
package app.ads;

import android.app.Activity;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * The "Privacy Policy" link in the privacy dialog.
 */
public class PrivacyLinkSpan extends ClickableSpan {
    public final Activity activity;

    public PrivacyLinkSpan(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {
        PrivacyPolicy.open(activity);
    }
}
