package app.ads;

import android.util.Log;

import com.calrinia.ioscontrolcenter.phonecontrol.FeedBackActivity;

public class FeedbackErrorListener implements b.b.b.p.a_2 {
    public FeedbackErrorListener(FeedBackActivity activity) {
    }

    /**
     * Errors are only logged, and the feedback screen stays open.
     */
    @Override
    public void a(b.b.b.t error) {
        Log.e("aaaa", "onErrorResponse: " + error.getMessage());
    }
}
