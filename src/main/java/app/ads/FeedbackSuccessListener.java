/*
 * On any successful Volley response, whatever its body, shows a confirmation toast and finishes
 * the feedback activity.
 */
package app.ads;

import android.widget.Toast;

import com.android.volley.Response;
import com.calrinia.ioscontrolcenter.phonecontrol.FeedBackActivity;

public class FeedbackSuccessListener implements Response.Listener {
    public final FeedBackActivity activity;

    public FeedbackSuccessListener(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object obj) {
        Toast.makeText(this.activity, "Successfully Send Your Feedback", Toast.LENGTH_SHORT).show();
        // obj is never read, so any body Volley delivers as a success ends the screen here.
        this.activity.finish();
    }
}
