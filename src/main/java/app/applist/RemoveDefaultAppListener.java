/*
 * Handles a tap on the remove button of a chosen-app row. It moves the item at the bound position
 * from the activity's allApps to the front of defaultApps, refreshes both adapters and saves
 * allApps. When allApps holds exactly 4 items it shows a toast instead.
 */
package app.applist;

import android.view.View;
import android.widget.Toast;

import app.util.ErrorReporter;

import com.calrinia.ioscontrolcenter.phonecontrol.R;
import com.calrinia.ioscontrolcenter.phonecontrol.controlsettings.CustomizedControlActivity;

import java.util.Objects;

public class RemoveDefaultAppListener implements View.OnClickListener {
    public final DefaultAppsAdapter adapter;
    public final int position;

    public RemoveDefaultAppListener(DefaultAppsAdapter defaultAppsAdapter, int position) {
        this.adapter = defaultAppsAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        CustomizedControlActivity controlCenterActivity = (CustomizedControlActivity) this.adapter.listener;
        Objects.requireNonNull(controlCenterActivity);
        try {
            // Removal is refused while the chosen list has 4 items, so a list of 4 or more never
            // drops below 4 this way.
            if (controlCenterActivity.allApps.size() == 4) {
                Toast.makeText(controlCenterActivity, controlCenterActivity.getResources().getString(R.string.min_default_app), Toast.LENGTH_SHORT).show();
                return;
            }
            // The item is copied to the front of the available list before it is removed, because
            // remove shifts later items down. An out-of-range position throws from get, and the
            // catch only logs it.
            controlCenterActivity.defaultApps.add(0, controlCenterActivity.allApps.get(position));
            controlCenterActivity.allApps.remove(position);
            controlCenterActivity.defaultAppsAdapter.notifyDataSetChanged();
            controlCenterActivity.allAppsAdapter.notifyDataSetChanged();
            controlCenterActivity.saveAppList(controlCenterActivity.allApps);
        } catch (Exception e) {
            ErrorReporter.logException(e, new StringBuilder("ytyty"), "aaaa");
        }
    }
}
