/*
 * Robolectric tests of the keep-alive path. Destroying ControlService starts it again together
 * with LockService, and a restart broadcast reaches a receiver that shows a toast.
 * LockRestarterBroadcastReceiver starts ControlService only when a type is saved in MyPref and
 * ActivityManager does not list the service as running. LockService marks itself running and posts
 * its notification when created.
 */
package com.calrinia.ioscontrolcenter.phonecontrol.cheak;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.calrinia.ioscontrolcenter.phonecontrol.controlservice.ControlPanelTest;
import com.calrinia.ioscontrolcenter.phonecontrol.controlservice.ControlService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.common.util.ServiceNotifier;
import app.control.prefs.EdgeGestureOverlay;

@RunWith(RobolectricTestRunner.class)
public class KeepAliveTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Drains the application's started-service queue and returns the class names in start order,
     * or an empty list. Because the queue is emptied, later checks see only new starts.
     */
    private List<String> startedServices() {
        List<String> names = new ArrayList<>();
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
            names.add(i.getComponent().getClassName());
        }
        return names;
    }

    @Test
    public void destroyedPanelComesBackWithItsKeepAlive() {
        // The handle view is static, so it is cleared before startPanel creates a new one.
        EdgeGestureOverlay.containerView = null;
        ControlService panel = ControlPanelTest.startPanel(app, "right");
        // Clears the panel's own start so that only the starts triggered by onDestroy are counted.
        shadowOf(app).clearStartedServices();
        // Another app's process in the foreground, listed ahead of this app's background one.
        ActivityManager.RunningAppProcessInfo other = new ActivityManager.RunningAppProcessInfo("com.example.other", 2, null);
        // This list makes the app appear in the background, which is what the expected toast text
        // reflects.
        other.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        ActivityManager.RunningAppProcessInfo self = new ActivityManager.RunningAppProcessInfo(app.getPackageName(), 1, null);
        self.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(List.of(other, self));
        // The toast count is taken first, so that the assertion below requires exactly one new
        // toast.
        int toasts = ShadowToast.shownToastCount();
        // onDestroy is called directly, then the looper is idled so the restart broadcasts and the
        // posted service starts take effect.
        panel.onDestroy();
        shadowOf(Looper.getMainLooper()).idle();
        List<String> started = startedServices();
        assertTrue(started.contains(ControlService.class.getName()));
        assertTrue(started.contains(LockService.class.getName()));
        // com.sample.restart reaches the manifest's receiver, which tells where the app is, once.
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals("App is in Background", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void restartFromTheAlarmStartsThePanelOnlyWhenItIsNotRunning() {
        // Before any type is saved, the receiver starts nothing.
        new LockRestarterBroadcastReceiver().onReceive(app, new Intent());
        assertNull(shadowOf(app).getNextStartedService());
        // Once this type is stored, the receiver starts exactly one service, ControlService.
        app.getSharedPreferences("MyPref", Context.MODE_PRIVATE).edit().putString("type", "startlockserviceFromAM").commit();
        new LockRestarterBroadcastReceiver().onReceive(app, new Intent());
        assertEquals(List.of(ControlService.class.getName()), startedServices());

        // When ActivityManager lists ControlService among the running services, the receiver
        // starts nothing.
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(app, ControlService.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(List.of(running));
        new LockRestarterBroadcastReceiver().onReceive(app, new Intent());
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void lockServiceRunsWithItsNotification() {
        // create() alone, without a start command, already sets running and posts the notification
        // under ServiceNotifier.NOTIFICATION_ID.
        LockService lock = Robolectric.buildService(LockService.class).create().get();
        assertTrue(lock.running);
        assertNotNull(shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(ServiceNotifier.NOTIFICATION_ID));
    }
}
