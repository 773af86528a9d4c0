/*
 * String request to the promo service that carries the form parameters appkey and device. Volley
 * reads getParams only for POST and PUT, so a GET request sends neither parameter. The activity
 * argument is not used.
 */
package app.control.promo;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import com.calrinia.ioscontrolcenter.phonecontrol.more.PlayStoreActivity;

import java.util.HashMap;
import java.util.Map;

public class PromoRequest extends StringRequest {

    public PromoRequest(PlayStoreActivity activity, int method, String url,Response.Listener response, Response.ErrorListener volleyError) {
        super(method, url, response, volleyError);
    }

    @Override
    public Map<String, String> getParams() {
        // A new map is built on every call, so each body encoding sees the same two fixed pairs.
        Map<String, String> params = new HashMap<>();
        params.put("appkey", "YOUR_APP_KEY");
        params.put("device", "0");
        return params;
    }
}
