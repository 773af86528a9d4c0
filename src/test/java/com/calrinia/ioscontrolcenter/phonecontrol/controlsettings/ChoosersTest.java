/*
 * Tests for the music app chooser and for the customiser of quick-launch slots, with the results
 * then read back by the control panel. install, also used by PanelControlsTest, registers a
 * package whose ".Main" activity matches a given intent filter. settle idles the looper until an
 * adapter appears; laidOut measures and lays out a list so its row views exist; clickRow clicks a
 * view inside one row. The customiser test checks the four-to-eight slot limits, a drag that
 * reorders the slots, and that the panel follows that saved order.
 */
package com.calrinia.ioscontrolcenter.phonecontrol.controlsettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.calrinia.ioscontrolcenter.phonecontrol.MainActivity;
import com.calrinia.ioscontrolcenter.phonecontrol.R;
import com.calrinia.ioscontrolcenter.phonecontrol.controlservice.ControlPanelTest;
import com.calrinia.ioscontrolcenter.phonecontrol.controlservice.ControlService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.applist.AppItem;
import app.applist.AppTouchHelperCallback;
import app.control.prefs.EdgeGestureOverlay;

@RunWith(RobolectricTestRunner.class)
public class ChoosersTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Installs an app whose activity handles the given intent filter, as the package manager lists it. */
    public static void install(Application app, String packageName, IntentFilter filter) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        shadowOf(app.getPackageManager()).installPackage(info);
        // The activity must be registered before an intent filter can be attached to its
        // component, so the package comes first, then the activity, then the filter.
        ActivityInfo activity = new ActivityInfo();
        activity.packageName = packageName;
        activity.name = packageName + ".Main";
        activity.applicationInfo = info.applicationInfo;
        shadowOf(app.getPackageManager()).addOrUpdateActivity(activity);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(new ComponentName(packageName, activity.name), filter);
    }

    private static void settle(BooleanSupplier done) throws InterruptedException {
        // Up to 1000 rounds of 50 ms of looper time plus a 5 ms sleep. It does not assert, so
        // callers check the outcome themselves; the final idle runs anything that became ready
        // last.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(5);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The list as laid out on screen, tall enough for every row. */
    private static RecyclerView laidOut(RecyclerView list) {
        shadowOf(Looper.getMainLooper()).idle();
        // An exact 480 by 2000 pixel layout gives the list room for every row. Without a layout,
        // findViewHolderForAdapterPosition would find no holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        return list;
    }

    private static void clickRow(RecyclerView list, int position, int viewId) {
        // The list is laid out again before each click, because an earlier click may have changed
        // the rows.
        laidOut(list).findViewHolderForAdapterPosition(position).itemView.findViewById(viewId).performClick();
    }

    @Test
    public void musicChooserListsThePlayersAndStoresTheTappedOne() throws Exception {
        IntentFilter audio = new IntentFilter(Intent.ACTION_VIEW);
        audio.addDataType("audio/*");
        audio.addDataScheme("content");
        audio.addCategory(Intent.CATEGORY_DEFAULT);
        install(app, "com.example.player", audio);
        MusicAppChoosenActivity chooser = Robolectric.buildActivity(MusicAppChoosenActivity.class).setup().get();
        settle(() -> chooser.appsAdapter != null);
        // Only the package with the audio filter is listed.
        assertEquals(1, chooser.appsAdapter.getItemCount());
        assertEquals("com.example.player", chooser.apps.get(0).packageName);

        clickRow(chooser.appsRecyclerView, 0, R.id.itemLayout);
        assertEquals("com.example.player", app.getSharedPreferences(MainActivity.PREFS, Context.MODE_PRIVATE)
                .getString("com.notification.ios13.center.controlcenter.control.music.app.pkg", ""));
        CheckBox tick = laidOut(chooser.appsRecyclerView).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cbChosen);
        // After a new layout, the tapped row's checkbox is shown and ticked.
        assertTrue(tick.isShown() && tick.isChecked());
        chooser.adTimeHelper.putInt("mytime", Integer.MAX_VALUE);
        chooser.findViewById(R.id.okkbtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(chooser.isFinishing());
    }

    @Test
    public void customiserKeepsFourToEightSlotsInTheDraggedOrderForThePanel() throws Exception {
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        // Six launcher apps, enough to reach the limit of eight slots on top of the initial four.
        for (int i = 0; i < 6; i++) {
            install(app, "com.example.app" + i, launcher);
        }
        CustomizedControlActivity customiser = Robolectric.buildActivity(CustomizedControlActivity.class).setup().get();
        settle(() -> customiser.allAppsAdapter != null);
        assertEquals(4, customiser.allApps.size());

        // Each tap on the first row of allAppsRecycler adds one item to allApps: 4 + 4 = 8.
        for (int added = 0; added < 4; added++) {
            clickRow(customiser.allAppsRecycler, 0, R.id.imAddRemove);
        }
        assertEquals(8, customiser.allApps.size());
        // A ninth add is refused with the maximum toast.
        clickRow(customiser.allAppsRecycler, 0, R.id.imAddRemove);
        assertEquals(8, customiser.allApps.size());
        assertEquals(app.getString(R.string.max_default_app), ShadowToast.getTextOfLatestToast());

        // Each tap on the first row of defaultAppsRecycler removes one item from allApps, back
        // down to four; a fifth removal is refused with the minimum toast.
        for (int removed = 0; removed < 4; removed++) {
            clickRow(customiser.defaultAppsRecycler, 0, R.id.imAddRemove);
        }
        assertEquals(4, customiser.allApps.size());
        clickRow(customiser.defaultAppsRecycler, 0, R.id.imAddRemove);
        assertEquals(4, customiser.allApps.size());
        assertEquals(app.getString(R.string.min_default_app), ShadowToast.getTextOfLatestToast());

        // One more add gives five slots, so first is index 0 and last is index 4.
        clickRow(customiser.allAppsRecycler, 0, R.id.imAddRemove);
        AppItem first = customiser.allApps.get(0);
        AppItem last = customiser.allApps.get(4);
        // A drag of the first slot to the end, as the item touch helper reports it.
        AppTouchHelperCallback drag = new AppTouchHelperCallback(customiser.defaultAppsAdapter);
        RecyclerView slots = customiser.defaultAppsRecycler;
        // Four adjacent moves carry the first item to the end: [a,b,c,d,e] becomes [b,a,c,d,e],
        // then [b,c,a,d,e], then [b,c,d,a,e], and finally [b,c,d,e,a]. clearView then ends the
        // drag.
        for (int position = 0; position < 4; position++) {
            laidOut(slots);
            drag.onMove(slots, slots.findViewHolderForAdapterPosition(position), slots.findViewHolderForAdapterPosition(position + 1));
        }
        drag.clearView(slots, laidOut(slots).findViewHolderForAdapterPosition(4));
        assertEquals(first, customiser.allApps.get(4));
        assertEquals(last, customiser.allApps.get(3));

        EdgeGestureOverlay.containerView = null;
        ControlService panel = ControlPanelTest.startPanel(app, "right");
        ControlPanelTest.pullPanel(panel);
        // With five slots, the panel shows container 21 and hides container 22, and its fifth
        // quick item is the dragged one, so the panel reads the saved order.
        assertEquals(View.VISIBLE, panel.controlCenterView.findViewById(R.id.bottom_container_21).getVisibility());
        assertEquals(View.INVISIBLE, panel.controlCenterView.findViewById(R.id.bottom_container_22).getVisibility());
        assertEquals(first.packageName, panel.quickItems.get(4).packageName);

        // Removing the dragged item at row 4 puts it at the head of defaultApps and leaves last at
        // index 3.
        clickRow(slots, 4, R.id.imAddRemove);
        assertEquals(first, customiser.defaultApps.get(0));
        assertEquals(last, customiser.allApps.get(3));
    }
}
