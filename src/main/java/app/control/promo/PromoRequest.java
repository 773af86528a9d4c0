package app.control.promo;

import b.b.b.p;
import b.b.b.v.h;

import com.calrinia.ioscontrolcenter.phonecontrol.more.PlayStoreActivity;

import java.util.HashMap;
import java.util.Map;

public class PromoRequest extends h {

    /**
     * The activity is unused, and method and url pass to super unchanged.
     */
    public PromoRequest(PlayStoreActivity activity, int method, String url,p.b_2 response, p.a_2 volleyError) {
        super(method, url, response, volleyError);
    }

    @Override
    public Map<String, String> q() {
        // A new map is built on every call, holding two fixed entries.
        Map<String, String> params = new HashMap<>();
        params.put("appkey", "YOUR_APP_KEY");
        params.put("device", "0");
        return params;
    }
}
