package app.toast;

import android.content.Context;
import android.widget.Toast;

/**
 * A toast of the text; type is the look the caller asks for, which a plain toast shows alike.
 */
public class ToastMaker {
    public static Toast make(Context context, String text, int duration, int type) {
        return Toast.makeText(context, text, duration);
    }
}
