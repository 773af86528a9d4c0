/*
 * Builds the list of apps that can play audio and shows it in the activity's recycler view. run
 * asks the package manager which activities handle a VIEW intent for audio content and looks up
 * each package's label. It stores the list in activity.apps, then posts a step to the activity's
 * handler that creates the single-column layout and adapter and switches the loading and no-data
 * views.
 */
package app.applist;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.calrinia.ioscontrolcenter.phonecontrol.R;
import com.calrinia.ioscontrolcenter.phonecontrol.controlsettings.MusicAppChoosenActivity;

import java.util.ArrayList;
import java.util.List;

public class AppListLoader implements Runnable {
    public final MusicAppChoosenActivity activity;

    public AppListLoader(MusicAppChoosenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ArrayList<AppItem> apps = new ArrayList<>();
        Intent i = new Intent("android.intent.action.VIEW");
        i.setDataAndType(Uri.parse("content://media/internal/audio/media"), "audio/*");
        // Returns one ResolveInfo per matching activity, so a package with several audio viewers
        // yields several entries.
        List<ResolveInfo> musicAppslist = activity.getPackageManager().queryIntentActivities(i, 0);
        for (ResolveInfo info : musicAppslist) {
            String packageName = info.activityInfo.packageName;
            // Stays empty when the label lookup throws, so the item is still added, just without a
            // name.
            String appName = "";
            PackageManager packageManager = activity.getPackageManager();
            try {
                ApplicationInfo appInfo = packageManager.getApplicationInfo(packageName, 0);
                if (appInfo != null) {
                    appName = (String) packageManager.getApplicationLabel(appInfo);
                }
            } catch (PackageManager.NameNotFoundException e) {
                Log.e("aaaa", new StringBuilder("kkdkk").append(e.getMessage()).toString());
                e.printStackTrace();
            }
            apps.add(new AppItem(1, packageName, appName, -1));
        }
        // Set before posting so the posted runnable, which reads activity.apps, sees the finished
        // list.
        activity.apps = apps;
        this.activity.handler.post(new Runnable() {
            @Override
            public void run() {
                // A span count of 1 makes the grid a single vertical column.
                activity.layoutManager = new GridLayoutManager(activity, 1);
                activity.appsRecyclerView.setLayoutManager(activity.layoutManager);
                activity.appsAdapter = new MusicAppsAdapter(activity, activity.apps, activity);
                activity.appsRecyclerView.setAdapter(activity.appsAdapter);
                // The loading container keeps its space but is hidden.
                activity.loadingContainer.setVisibility(View.INVISIBLE);
                // The no-data view is shown only when the adapter is empty; otherwise it is removed
                // from layout.
                activity.findViewById(R.id.nodata).setVisibility(activity.appsAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
            }
        });
    }
}
