/*
 * Opens the promo entry at a fixed position. It builds a VIEW intent from that entry's appLink and
 * starts it from the adapter's activity. If no app can handle the link, the click is silently
 * ignored.
 */
package app.control.promo;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

public class AppClickListener implements View.OnClickListener {
    public final int position ;
    public final AppListAdapter adapter;

    public AppClickListener(AppListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position ;
    }

    @Override
    public void onClick(View v) {
        try {
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(adapter.items.get(position).appLink));
            adapter.activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {}
    }
}
