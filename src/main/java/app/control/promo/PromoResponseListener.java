/*
 * Parses the promo service's reply into AppPromoItem entries. It appends each entry to the shared
 * AdState.promoItems list, skipping the entry whose package matches this app's own package. After
 * the whole array is read, it calls onAppsLoaded on the activity. The fragments and the adapter
 * later read from that same list.
 */
package app.control.promo;

import android.content.Context;
import android.util.Log;

import com.android.volley.Response;

import app.ads.config.AdState;

import com.calrinia.ioscontrolcenter.phonecontrol.more.PlayStoreActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PromoResponseListener implements Response.Listener {
    public final PlayStoreActivity activity;
    public final Context context;

    public PromoResponseListener(PlayStoreActivity activity, Context context){
        this.activity = activity;
        this.context = context;
    }


    @Override
    public void onResponse(Object response) {
        // The cast relies on the request delivering a String, which StringRequest does.
        String result = (String) response;
        try {
            // Malformed JSON, or a missing key in any entry, stops the loop. Entries already added
            // stay in the list, and onAppsLoaded is not called.
            JSONArray data = new JSONObject(result).getJSONArray("data");
            for (int i = 0; i < data.length(); i++) {
                JSONObject entry = data.getJSONObject(i);
                AppPromoItem item = new AppPromoItem();
                item.packageName = entry.getString("package_name");
                item.appLink = entry.getString("app_link");
                entry.getString("native_banner");
                item.iconUrl = entry.getString("native_icon");
                item.title = entry.getString("native_title");
                item.description = entry.getString("native_desc");
                // skip the entry for this app itself
                if (!context.getPackageName().equals(item.packageName)) {
                    // The list is only appended to here and never cleared, so each response adds
                    // to whatever earlier responses left.
                    AdState.promoItems.add(item);
                    Log.e("Big_native: ", "" + AdState.promoItems.size());
                }
            }
            activity.onAppsLoaded();
        } catch (JSONException ignored) {}
    }
}
