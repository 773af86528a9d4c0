package app.ads;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

/**
 * The privacy dialog's not-now button: the terms are not accepted, so the dialog and the screen close.
 */
public class NotNowClickListener implements View.OnClickListener {
    public final Activity activity;
    public final Dialog dialog;

    public NotNowClickListener(Activity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        activity.finish();
    }
}
