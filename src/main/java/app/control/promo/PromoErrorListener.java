/*
 * Volley error listener for the promo request. The constructor ignores its activity, and every
 * error is dropped, so a failed load leaves the promo list untouched.
 */
package app.control.promo;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.calrinia.ioscontrolcenter.phonecontrol.more.PlayStoreActivity;

public class PromoErrorListener implements Response.ErrorListener {
    public PromoErrorListener(PlayStoreActivity activity) {

    }
    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
