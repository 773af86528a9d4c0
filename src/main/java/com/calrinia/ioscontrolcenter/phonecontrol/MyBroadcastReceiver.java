/*
 * Shows a toast for any broadcast, saying whether this app's process is in the foreground; the
 * intent's content is not read. It scans ActivityManager's running processes for one whose name
 * equals the package name and whose importance is IMPORTANCE_FOREGROUND.
 */
package com.calrinia.ioscontrolcenter.phonecontrol;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import java.util.List;

public class MyBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, final Intent intent) {
        String packageName = context.getPackageName();

        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> procInfos = activityManager
                .getRunningAppProcesses();
        boolean isActivityFound = false;

        // A null list counts as not found, so the background toast shows.
        if (procInfos != null) {
            for (ActivityManager.RunningAppProcessInfo appProcess : procInfos) {
                if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                        && appProcess.processName.equals(packageName)) {
                    isActivityFound = true;
                    // Stops at the first match, since one foreground process with this name is
                    // enough.
                    break;
                }
            }
        }
        if (isActivityFound) {
            Toast.makeText(context, "App is in Foreground", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(context, "App is in Background", Toast.LENGTH_SHORT).show();
        }
    }
}
