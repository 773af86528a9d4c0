/*
 * Walks through each row of the Settings screen. The rating dialog opens with the screen. Its
 * "rate now" button opens this app's market link, and "later" closes it. Other rows share the app,
 * open the more-apps, feedback and privacy screens, show the save folder, empty the cache
 * directory, and open an update dialog. A second test starts the store update check and waits for
 * its log line.
 */
package com.calrinia.ioscontrolcenter.phonecontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import com.calrinia.ioscontrolcenter.phonecontrol.more.PlayStoreActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

import app.ads.StoreTaskLauncher;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Pops recorded activity starts in order, so each row's check reads only the intent that row
     * started.
     */
    private Intent next() {
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void eachSettingsRowDoesItsThing() throws Exception {
        Settings settings = Robolectric.buildActivity(Settings.class).setup().get();
        // The version row reads "Version :- 1.0" with this build.
        assertEquals("Version :- 1.0", ((TextView) settings.findViewById(R.id.versioncode)).getText().toString());
        Dialog rating = ShadowDialog.getLatestDialog();
        assertTrue(rating.isShowing());
        rating.findViewById(R.id.rate_now).performClick();
        assertEquals("market://details?id=" + app.getPackageName(), next().getDataString());
        // "Later" only closes the dialog; it is not expected to start anything.
        rating.findViewById(R.id.rate_later).performClick();
        assertFalse(rating.isShowing());

        settings.findViewById(R.id.shareall).performClick();
        Intent share = next();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(app.getPackageName()));
        settings.findViewById(R.id.moreapps).performClick();
        assertEquals(PlayStoreActivity.class.getName(), next().getComponent().getClassName());
        settings.findViewById(R.id.feedback).performClick();
        assertEquals(FeedBackActivity.class.getName(), next().getComponent().getClassName());
        settings.findViewById(R.id.privecy_policy).performClick();
        assertEquals(app.getString(R.string.privacy_policy_url), next().getDataString());

        settings.findViewById(R.id.filepathcc).performClick();
        // The file path row shows the external storage path plus the folder_name string in a
        // toast.
        assertEquals(Environment.getExternalStorageDirectory() + "/" + app.getString(R.string.folder_name), ShadowToast.getTextOfLatestToast());
        // The file sits in a subfolder, so the check shows that clearing also removes nested
        // files.
        File cached = new File(app.getCacheDir(), "old/frame.png");
        cached.getParentFile().mkdirs();
        assertTrue(cached.createNewFile());
        settings.findViewById(R.id.clearcatche).performClick();
        assertFalse(cached.exists());
        assertEquals("Cache cleared", ShadowToast.getTextOfLatestToast());

        settings.findViewById(R.id.update).performClick();
        // The update row opens a new dialog, distinct from the rating dialog.
        assertTrue(ShadowDialog.getLatestDialog() != rating && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void storeCheckReportsNoUpdate() throws Exception {
        Settings activity = Robolectric.buildActivity(Settings.class).setup().get();
        // Starts the check with argument 1 and polls for up to 1000 rounds of 5 ms sleep plus 20
        // ms of looper time, until the AppUpdater tag logs something.
        StoreTaskLauncher.startStoreTask(activity, 1);
        for (int i = 0; i < 1000 && ShadowLog.getLogsForTag("AppUpdater").isEmpty(); i++) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        // The first AppUpdater log line is expected to read "No update".
        assertEquals("No update", ShadowLog.getLogsForTag("AppUpdater").get(0).msg);
    }
}
