/*
 * Logs the message of any Volley error on the feedback request. The activity passed in is not
 * kept, so nothing on screen changes after a failure.
 */
package app.ads;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.calrinia.ioscontrolcenter.phonecontrol.FeedBackActivity;

public class FeedbackErrorListener implements Response.ErrorListener {
    public FeedbackErrorListener(FeedBackActivity activity) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e("aaaa", "onErrorResponse: " + error.getMessage());
    }
}
