package app.ads;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

public final class RateAppListener implements View.OnClickListener {
    public final Activity activity;

    public RateAppListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Opens the store listing for whatever package name this app runs under.
        this.activity.startActivity(
                new Intent("android.intent.action.VIEW",
                        Uri.parse("market://details?id=" + this.activity.getPackageName()))
        );
    }
}
