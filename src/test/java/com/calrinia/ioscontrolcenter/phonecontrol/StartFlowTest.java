/*
 * Robolectric tests that follow the app's start flow from the first screen to the hub. The Splash
 * screen goes to PermissionActivity until every permission in RUNTIME_PERMISSIONS is granted, and
 * to MainActivity once they are. The tests also cover the privacy dialog and the allow button on
 * PermissionActivity, the special-access pages of OverlayPermissionActivity, and the confirm
 * button of ExitActivity. Each test builds its activities through Robolectric controllers and
 * reads the intents they start back from the shadows. The nextScreen and answerPermissionRequest
 * helpers drive the main looper until an asynchronous result shows up.
 */
package com.calrinia.ioscontrolcenter.phonecontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.calrinia.ioscontrolcenter.phonecontrol.permission.OverlayPermissionActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {
    /**
     * These are the runtime permissions the tests grant to stand for "permissions held". Granting
     * all of them switches Splash from opening PermissionActivity to opening MainActivity, and
     * they are one of the conditions OverlayPermissionActivity checks before it forwards to the
     * hub.
     */
    static final String[] RUNTIME_PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CONTACTS,
            Manifest.permission.WRITE_CONTACTS, Manifest.permission.CALL_PHONE};

    /**
     * This is the single Robolectric application of the test. Its shadow records granted
     * permissions and the activities started through it.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Runs before each test, so every test begins from what FreshProcess.start does with this
     * application.
     */
    @Before
    public void systemStartsTheProviders() {
        FreshProcess.start(app);
    }

    /** Runs the main looper and the clock, the Lottie loader's thread alongside, until the activity starts another. */
    static Intent nextScreen(Activity from) throws InterruptedException {
        // Polls at most 600 rounds of 100 ms looper time each, which bounds the wait at 60 s of
        // simulated time and about 3 s of real sleep. The peek leaves the intent queued so the
        // getNextStartedActivity call below can consume it. If nothing starts in time, the method
        // returns null and the caller fails on getComponent.
        for (int i = 0; i < 600 && shadowOf(from).peekNextStartedActivity() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(5);
        }
        return shadowOf(from).getNextStartedActivity();
    }

    @Test
    public void splashOpensPermissionsOnAFreshInstallAndTheHubWithThePermissionsHeld() throws Exception {
        // setup() runs create, start, resume and visible. Nothing has been granted yet, so the
        // first screen opened must be PermissionActivity.
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        assertEquals(PermissionActivity.class.getName(), nextScreen(splash).getComponent().getClassName());

        // The grant comes after the first check, and a new Splash is built so that its check sees
        // the granted permissions.
        shadowOf(app).grantPermissions(RUNTIME_PERMISSIONS);
        splash = Robolectric.buildActivity(Splash.class).setup().get();
        assertEquals(MainActivity.class.getName(), nextScreen(splash).getComponent().getClassName());
    }

    @Test
    public void splashWhoseCountdownRunsInTheBackgroundMovesOnAtItsEndAndALeftOneOpensNothing() throws Exception {
        // Both splashes are resumed and then stopped before their windows are made visible, as the
        // comment below explains.
        ActivityController<Splash> hidden = Robolectric.buildActivity(Splash.class).create().start().resume();
        ActivityController<Splash> left = Robolectric.buildActivity(Splash.class).create().start().resume();
        hidden.pause().stop();
        left.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Their windows show only now, with the app in the background: the animations end there,
        // and so the countdowns run, the loaded ad unshown.
        hidden.visible();
        left.visible();
        // Waits up to 600 rounds until the left splash has a loaded composition and has stopped
        // animating. Both conditions are needed because isAnimating is also false before the
        // composition exists.
        for (int i = 0; i < 600 && (left.get().splashAnimation.getComposition() == null || left.get().splashAnimation.isAnimating()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        // The left splash is destroyed once its countdown is running. The assertions below expect
        // it to start nothing later.
        left.destroy();
        assertEquals(PermissionActivity.class.getName(), nextScreen(hidden.get()).getComponent().getClassName());
        // Eleven more seconds of looper time pass, and still no further activity start is
        // recorded.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void privacyDialogButtonsAndLink() {
        // setup() on PermissionActivity shows the privacy dialog, which getLatestDialog returns.
        PermissionActivity screen = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView text = dialog.findViewById(R.id.txt1);
        // The dialog text in txt1 must carry at least one ClickableSpan. The first one opens
        // privacy_policy_url through an ACTION_VIEW intent.
        ClickableSpan[] links = ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class);
        links[0].onClick(text);
        Intent page = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals(screen.getString(R.string.privacy_policy_url), page.getDataString());

        // "allow" only closes the dialog and keeps the screen. "notnow" on a second instance
        // closes the dialog and also finishes the activity.
        dialog.findViewById(R.id.allow).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(screen.isFinishing());

        screen = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.notnow).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(screen.isFinishing());
    }

    private static void answerPermissionRequest(Activity screen, int result) {
        // Drops the queued started-activity intent that the platform's permission request itself
        // records, so the callers' checks see only what the answer starts.
        shadowOf(screen).getNextStartedActivity();
        // The code is masked to its low 16 bits below before it is handed to the fragment tagged
        // "permissions". That keeps the request code the fragment itself used, without the bits
        // the activity adds.
        org.robolectric.shadows.ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        // Every requested permission gets the same result. On a grant the application also records
        // the permissions, so later permission checks pass.
        int[] results = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(results, result);
        if (result == PackageManager.PERMISSION_GRANTED) {
            shadowOf(screen.getApplication()).grantPermissions(request.requestedPermissions);
        }
        // The platform's answer, as the fragment that asked receives it.
        ((FragmentActivity) screen).getSupportFragmentManager().findFragmentByTag("permissions")
                .onRequestPermissionsResult(request.requestCode & 0xffff, request.requestedPermissions, results);
        // Lets the work posted in answer to the result run, such as the toast or the start of
        // MainActivity.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void allowButtonAsksForThePermissionsAndBackOpensExit() {
        // The privacy dialog is dismissed before the screen's own allow button is pressed.
        PermissionActivity screen = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        ShadowDialog.getLatestDialog().dismiss();
        screen.findViewById(R.id.btn_allow).performClick();
        // A denial starts nothing and shows the "Permission denied." toast. The button can then be
        // pressed again, and a grant opens MainActivity.
        answerPermissionRequest(screen, PackageManager.PERMISSION_DENIED);
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertEquals("Permission denied.", ShadowToast.getTextOfLatestToast());

        screen.findViewById(R.id.btn_allow).performClick();
        answerPermissionRequest(screen, PackageManager.PERMISSION_GRANTED);
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        // Back on this screen opens ExitActivity rather than simply closing.
        screen.onBackPressed();
        assertEquals(ExitActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void specialAccessPagesOpenTheirSystemScreensAndAllMetOpensTheHub() {
        // Without overlay access the pager starts at page 0. Its button opens the system overlay
        // settings for this package, named by a "package:" URI.
        ShadowSettings.setCanDrawOverlays(false);
        OverlayPermissionActivity screen = Robolectric.buildActivity(OverlayPermissionActivity.class).setup().get();
        assertEquals(0, screen.viewPager.getCurrentItem());
        screen.findViewById(R.id.getOverlayPermission).performClick();
        Intent overlay = shadowOf(screen).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, overlay.getAction());
        assertEquals("package:" + app.getPackageName(), overlay.getDataString());

        // From here every special access is met: overlay drawing, the write-settings app op, this
        // app's entry in the enabled notification listeners, and the runtime permissions. A new
        // screen therefore goes straight to MainActivity and finishes itself.
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf((AppOpsManager) app.getSystemService(AppOpsManager.class))
                .setMode(AppOpsManager.OP_WRITE_SETTINGS, android.os.Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                app.getPackageName() + "/.controlservice.DummyNotificationService");
        shadowOf(app).grantPermissions(RUNTIME_PERMISSIONS);
        screen = Robolectric.buildActivity(OverlayPermissionActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void exitAsksAndAnswers() {
        // Pressing yes on ExitActivity finishes it.
        ExitActivity exit = Robolectric.buildActivity(ExitActivity.class).setup().get();
        exit.findViewById(R.id.btn_yes).performClick();
        assertTrue(exit.isFinishing());
    }
}
