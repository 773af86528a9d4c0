/*
 * Builds the two app lists for CustomizedControlActivity and then sets up its screen. run() reads
 * the chosen apps from shared preferences as JSON, or seeds four built-in entries when nothing is
 * stored. It then lists each launcher activity as a kind-1 item, puts any missing built-in entries
 * at the front, and drops anything already chosen. The last step is posted to the activity's
 * handler, which creates the layout managers, both adapters and the drag helper, then hides the
 * loading view.
 */
package app.applist;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;

import com.calrinia.ioscontrolcenter.phonecontrol.R;
import com.calrinia.ioscontrolcenter.phonecontrol.controlsettings.CustomizedControlActivity;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Objects;

public class LoadAppsTask implements Runnable {

    public final CustomizedControlActivity activity;

    public LoadAppsTask(CustomizedControlActivity controlCenterActivity) {
        this.activity = controlCenterActivity;
    }

    @Override
    public void run() {
        CustomizedControlActivity activity = this.activity;
        Objects.requireNonNull(activity);
        Gson gson = new Gson();
        // This is the same file and key that AppTouchHelperCallback writes. A null result means no
        // list has been saved yet.
        String string = activity.getSharedPreferences("com.notification.ios13.applist.pref", Context.MODE_PRIVATE).getString("com.notification.ios13.applist.db", null);
        if (string != null) {
            // The stored list replaces the activity's list object entirely. The adapters are
            // therefore created afterwards, in the posted step, so they hold the new object.
            activity.allApps = (ArrayList) gson.fromJson(string, new AppItemListToken(activity).getType());
        } else {
            // The default seed is flash, calculator, camera and clock, all kind 0 with bundled
            // icons. They are appended to the activity's existing allApps object.
            activity.allApps.add(new AppItem(0, "default_flash", activity.getResources().getString(R.string.default_flash), R.drawable.ic_flash_light));
            activity.allApps.add(new AppItem(0, "default_calculator", activity.getResources().getString(R.string.default_calculator), R.drawable.ic_calculator));
            activity.allApps.add(new AppItem(0, "default_camera", activity.getResources().getString(R.string.default_camera), R.drawable.ic_camera));
            activity.allApps.add(new AppItem(0, "default_clock", activity.getResources().getString(R.string.default_clock), R.drawable.ic_clock_circular_outline));
        }
        Objects.requireNonNull(activity);
        ArrayList<AppItem> launcherApps = new ArrayList<>();
        // MAIN plus LAUNCHER matches the activities a home screen shows. An app with several such
        // activities yields one item per activity, so its package can appear more than once.
        Intent intent = new Intent("android.intent.action.MAIN", null);
        intent.addCategory("android.intent.category.LAUNCHER");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        for (ResolveInfo resolveInfo : activity.getPackageManager().queryIntentActivities(intent, 0)) {
            String packageName = resolveInfo.activityInfo.packageName;
            PackageManager packageManager = activity.getPackageManager();
            // The label stays empty when the package lookup fails.
            String label = "";
            try {
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageName, 0);
                if (applicationInfo != null) {
                    label = (String) packageManager.getApplicationLabel(applicationInfo);
                }
            } catch (PackageManager.NameNotFoundException e) {
                Log.e("aaaa", new StringBuilder("kkdkk").append(e.getMessage()).toString());
                e.printStackTrace();
            }
            // Kind 1 with iconRes -1 makes the adapters fetch this icon from PackageManager by
            // package name.
            launcherApps.add(new AppItem(1, packageName, label, -1));
        }
        activity.defaultApps = launcherApps;
        // Each add(0, ...) puts the item at the front, so the last one checked ends up first. If
        // all four are missing, the order becomes camera, clock, screenshot, flash. contains
        // compares only packageName, so the label and icon of the probe items have no effect.
        if (!activity.allApps.contains(new AppItem(0, "default_flash", activity.getResources().getString(R.string.default_flash), R.drawable.ic_flash_light))) {
            activity.defaultApps.add(0, new AppItem(0, "default_flash", activity.getResources().getString(R.string.default_flash), R.drawable.ic_flash_light));
        }
        if (!activity.allApps.contains(new AppItem(0, "default_screenshot", activity.getResources().getString(R.string.default_screenshot), R.drawable.screen_record))) {
            // The screenshot entry's label is taken from R.string.default_record.
            activity.defaultApps.add(0, new AppItem(0, "default_screenshot", activity.getResources().getString(R.string.default_record), R.drawable.screen_record));
        }
        if (!activity.allApps.contains(new AppItem(0, "default_clock", activity.getResources().getString(R.string.default_clock), R.drawable.ic_clock_circular_outline))) {
            activity.defaultApps.add(0, new AppItem(0, "default_clock", activity.getResources().getString(R.string.default_clock), R.drawable.ic_clock_circular_outline));
        }
        if (!activity.allApps.contains(new AppItem(0, "default_camera", activity.getResources().getString(R.string.default_camera), R.drawable.ic_camera))) {
            activity.defaultApps.add(0, new AppItem(0, "default_camera", activity.getResources().getString(R.string.default_camera), R.drawable.ic_camera));
        }
        // Removes chosen items from the available list by packageName. List.remove(Object) drops
        // only the first match, so a package listed twice is removed once per chosen item.
        for (int i = 0; i < activity.allApps.size(); i++) {
            if (activity.defaultApps.contains(activity.allApps.get(i))) {
                activity.defaultApps.remove(activity.allApps.get(i));
            }
        }
        // UI setup is posted to the activity's handler so that it runs there after both lists are
        // complete.
        this.activity.handler.post(new Runnable() {
            @Override
            public void run() {
                CustomizedControlActivity activity = LoadAppsTask.this.activity;
                activity.defaultAppsLayoutManager = new GridLayoutManager(activity, 1);
                activity.defaultAppsRecycler.setLayoutManager(activity.defaultAppsLayoutManager);
                activity.allAppsLayoutManager = new GridLayoutManager(activity, 1);
                activity.allAppsRecycler.setLayoutManager(activity.allAppsLayoutManager);
                // The names cross over: DefaultAppsAdapter shows allApps, the chosen list, and
                // AllAppsAdapter shows defaultApps, the apps still available. Both get the lists
                // by reference, so edits made by the click listeners and by dragging appear after
                // the notify calls.
                activity.defaultAppsAdapter = new DefaultAppsAdapter(activity, activity.allApps, activity);
                activity.defaultAppsRecycler.setAdapter(activity.defaultAppsAdapter);
                // Drag reordering is attached only to the chosen list.
                new ItemTouchHelper(new AppTouchHelperCallback(activity.defaultAppsAdapter)).attachToRecyclerView(activity.defaultAppsRecycler);
                activity.allAppsAdapter = new AllAppsAdapter(activity, activity.defaultApps, activity);
                activity.allAppsRecycler.setAdapter(activity.allAppsAdapter);
                // The loading view is hidden only after both adapters are set.
                activity.loadingContainer.setVisibility(View.INVISIBLE);
            }
        });
    }
}
