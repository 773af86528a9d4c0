/*
 * Handles a tap on the add button of a row in the list of apps still available. It moves the item
 * at the bound position from the activity's defaultApps into allApps, refreshes both adapters and
 * saves allApps. When allApps already holds 8 items it shows a toast instead.
 */
package app.applist;

import android.view.View;
import android.widget.Toast;

import app.util.ErrorReporter;

import com.calrinia.ioscontrolcenter.phonecontrol.R;
import com.calrinia.ioscontrolcenter.phonecontrol.controlsettings.CustomizedControlActivity;

public class AddAppClickListener implements View.OnClickListener {
    public final AllAppsAdapter adapter;
    public final int position;

    public AddAppClickListener(AllAppsAdapter allAppsAdapter, int position) {
        this.adapter = allAppsAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        CustomizedControlActivity controlCenterActivity = (CustomizedControlActivity) this.adapter.listener;
        if (controlCenterActivity.allApps.size() == 8) {
            Toast.makeText(controlCenterActivity, controlCenterActivity.getResources().getString(R.string.max_default_app), Toast.LENGTH_SHORT).show();
        } else {
            try {
                // The item is copied before it is removed, because remove shifts later items down.
                // An out-of-range position throws from get before anything changes, and the catch
                // only logs it.
                controlCenterActivity.allApps.add(controlCenterActivity.defaultApps.get(position));
                controlCenterActivity.defaultApps.remove(position);
                controlCenterActivity.defaultAppsAdapter.notifyDataSetChanged();
                controlCenterActivity.allAppsAdapter.notifyDataSetChanged();
                controlCenterActivity.saveAppList(controlCenterActivity.allApps);
            } catch (Exception  e){
                ErrorReporter.logException(e, new StringBuilder("kknhkk"), "aaaa");
            }
        }
    }
}
