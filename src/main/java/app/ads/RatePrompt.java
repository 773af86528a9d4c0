package app.ads;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ImageView;

import com.calrinia.ioscontrolcenter.phonecontrol.R;

/**
 * The prompt to rate the app: its icon, a rate button to the store listing and a later button.
 */
public class RatePrompt {
    public static void show(Activity activity, int iconRes) {
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.rate_dialog);
        ((ImageView) dialog.findViewById(R.id.rate_icon)).setImageResource(iconRes);
        dialog.findViewById(R.id.rate_now).setOnClickListener(new RateAppListener(activity));
        dialog.findViewById(R.id.rate_later).setOnClickListener(new DialogDismissListener(dialog));
        dialog.show();
    }
}
