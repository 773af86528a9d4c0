/*
 * Volley string request that sends the feedback form: the email and summary fields of
 * FeedBackActivity plus the app's package name.
 */
package app.ads;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.calrinia.ioscontrolcenter.phonecontrol.FeedBackActivity;

import java.util.HashMap;
import java.util.Map;

public class FeedbackRequest extends StringRequest {
    public final FeedBackActivity feedBackActivity;


    public FeedbackRequest(FeedBackActivity activity, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.feedBackActivity = activity;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> map = new HashMap<>();
        map.put("email", this.feedBackActivity.emailInput.getText().toString());
        map.put("package_name", this.feedBackActivity.getPackageName());
        map.put("summary", this.feedBackActivity.summaryInput.getText().toString());
        return map;
    }
}
