/*
 * Handles a tap on a row of MusicAppsAdapter. It stores the row's package name under the music app
 * key in the adapter's preferences, then reattaches the adapter so the check mark moves to the
 * chosen app.
 */
package app.applist;

import android.util.Log;
import android.view.View;

import com.calrinia.ioscontrolcenter.phonecontrol.controlsettings.MusicAppChoosenActivity;

public class MusicAppClickListener implements View.OnClickListener {
    public final MusicAppsAdapter adapter;
    public final AppItem item;

    public MusicAppClickListener(MusicAppsAdapter musicAppsAdapter, AppItem appItem) {
        this.adapter = musicAppsAdapter;
        this.item = appItem;
    }

    @Override
    public void onClick(View view) {
        this.adapter.prefsEditor.putString("com.notification.ios13.center.controlcenter.control.music.app.pkg", this.item.packageName);
        // commit writes the value synchronously. onBindViewHolder fetches the same preferences
        // file again, so the rebind below sees the new package.
        this.adapter.prefsEditor.commit();
        this.adapter.prefsEditor.apply();
        Log.e("aaaaa", "run: " + this.adapter.prefs.getString("com.notification.ios13.center.controlcenter.control.music.app.pkg", ""));
        // The cast requires the adapter's listener to be a MusicAppChoosenActivity.
        MusicAppChoosenActivity musicAppChoosenActivity = (MusicAppChoosenActivity) this.adapter.listener;
        if (musicAppChoosenActivity.appsAdapter != null && musicAppChoosenActivity.appsRecyclerView != null) {
            // The activity's field is replaced by whatever adapter the RecyclerView currently
            // holds, which is the one reattached below.
            musicAppChoosenActivity.appsAdapter = (MusicAppsAdapter) musicAppChoosenActivity.appsRecyclerView.getAdapter();
            // Detaching and reattaching the same adapter makes every visible row bind again. This
            // is skipped when appsAdapter or appsRecyclerView is null.
            musicAppChoosenActivity.appsRecyclerView.setAdapter(null);
            musicAppChoosenActivity.appsRecyclerView.setAdapter(musicAppChoosenActivity.appsAdapter);
        }
    }
}
