package app.ads;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

/**
 * The privacy dialog's allow button: the terms are accepted and the dialog closes.
 */
public class AllowClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public AllowClickListener(Activity activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
