/*
 * Dialog button handler that only closes the dialog it belongs to.
 */
package app.applist;

import android.content.DialogInterface;

import com.calrinia.ioscontrolcenter.phonecontrol.controlsettings.CustomizedControlActivity;

public class DialogDismissListener implements DialogInterface.OnClickListener {
    public DialogDismissListener(CustomizedControlActivity controlCenterActivity) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
