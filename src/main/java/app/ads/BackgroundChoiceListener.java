/*
 * Handles a choice in MainActivity's background dialog. Items 0 to 2 save their own index as the
 * background setting, and item 3 opens a chooser for an image. The activity's activeDialog is
 * dismissed after every choice.
 */
package app.ads;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.calrinia.ioscontrolcenter.phonecontrol.MainActivity;
import com.calrinia.ioscontrolcenter.phonecontrol.R;

public class BackgroundChoiceListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public BackgroundChoiceListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            // Cases 0, 1 and 2 differ only in the stored value; all write the same key in the same
            // private preferences file, and apply saves without blocking.
            case 0:
                String PREFS = "com.ulsan.androidtools.colorfulphonecall.defaultvalues";
                SharedPreferences mSharedPreferences = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
                SharedPreferences.Editor edit = mSharedPreferences.edit();
                edit.putInt("com.notification.ios13.center.controlcenter.control.bg", 0);
                edit.apply();
                break;
            case 1:
                String PREFS2 = "com.ulsan.androidtools.colorfulphonecall.defaultvalues";
                SharedPreferences mSharedPreferences2 = activity.getSharedPreferences(PREFS2, Context.MODE_PRIVATE);
                SharedPreferences.Editor edit2 = mSharedPreferences2.edit();
                edit2.putInt("com.notification.ios13.center.controlcenter.control.bg", 1);
                edit2.apply();
                break;
            case 2:
                String PREFS3 = "com.ulsan.androidtools.colorfulphonecall.defaultvalues";
                SharedPreferences mSharedPreferences3 = activity.getSharedPreferences(PREFS3, Context.MODE_PRIVATE);
                SharedPreferences.Editor edit3 = mSharedPreferences3.edit();
                edit3.putInt("com.notification.ios13.center.controlcenter.control.bg", 2);
                edit3.apply();
                break;
            case 3:
                try {
                    Intent intent = new Intent();
                    intent.setType("image/*");
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    // The result arrives through the activity's onActivityResult with request code
                    // 1982, so the handler there has to check that value.
                    activity.startActivityForResult(Intent.createChooser(intent, "Select Picture"),
                            1982);
                } catch (Exception e) {
                    // An exception from starting the chooser, such as having no app that can pick
                    // images, becomes a toast instead of a crash.
                    Toast.makeText(activity, R.string.no_app_gallery, Toast.LENGTH_SHORT).show();
                }
                break;
        }
        // Reached for every which value, including values outside 0 to 3, which change nothing
        // else.
        this.activity.activeDialog.dismiss();
    }
}
