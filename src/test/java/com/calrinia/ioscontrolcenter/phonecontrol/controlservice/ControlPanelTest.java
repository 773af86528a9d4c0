/*
 * Robolectric tests of the control panel overlay. With overlay access, MainActivity starts
 * ControlService with command 3, and the service adds the edge handle,
 * EdgeGestureOverlay.containerView, as a window. A leftward drag on the handle adds
 * controlCenterView, and a tap or a home-key broadcast removes it again. Other tests cover the
 * panel background preference and BootReceiver, which starts ChargingService and then
 * ControlService. startPanel and pullPanel are public so that KeepAliveTest and CountdownTest can
 * use them too.
 */
package com.calrinia.ioscontrolcenter.phonecontrol.controlservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.calrinia.ioscontrolcenter.phonecontrol.MainActivity;
import com.calrinia.ioscontrolcenter.phonecontrol.charge.BootReceiver;
import com.calrinia.ioscontrolcenter.phonecontrol.charge.ChargingService;
import com.calrinia.ioscontrolcenter.phonecontrol.permission.OverlayPermissionActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;

import java.time.Duration;
import java.util.List;

import app.control.prefs.EdgeGestureOverlay;

@RunWith(RobolectricTestRunner.class)
public class ControlPanelTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void newProcess() {
        // The handle view is static: a new process starts without one.
        EdgeGestureOverlay.containerView = null;
    }

    /**
     * Lists the views currently added to the context's window manager. A view is shown as an
     * overlay window exactly when it is in this list.
     */
    static List<View> windows(Context context) {
        return ((org.robolectric.shadows.ShadowWindowManagerImpl) org.robolectric.shadow.api.Shadow.extract(
                context.getSystemService(Context.WINDOW_SERVICE))).getViews();
    }

    /** Starts the panel service as MainActivity and BootReceiver do, with the handle on the given side. */
    public static ControlService startPanel(Application app, String side) {
        // The side is saved before the service is created, so creation already sees it. Saving a
        // null side removes the key, which the fresh-install test relies on.
        app.getSharedPreferences("var_" + app.getPackageName(), Context.MODE_PRIVATE).edit().putString("edge_side", side).commit();
        Intent command = new Intent(app, ControlService.class).putExtra("com.notification.ios13.COMMAND", 3);
        // The command 3 extra matches what MainActivity's start intent carries. startCommand uses
        // flags 0 and start id 1.
        return Robolectric.buildService(ControlService.class, command).create().startCommand(0, 1).get();
    }

    static void touch(View view, int action, float x, float y) {
        // Builds an event whose down and event times are both now, with meta state 0. It is sent
        // straight to the view and then recycled.
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** The user drags the right-side handle leftwards and lets go. */
    public static void pullPanel(ControlService service) throws InterruptedException {
        // The drag goes from x=300 to x=150 at y=200: a down, then eight moves at 290, 270 and so
        // on to 150, with the looper idled after each, then an up. A final second of looper time
        // lets the panel settle. The start at x=300 is why the handle is expected on the right
        // side.
        View handle = EdgeGestureOverlay.containerView;
        touch(handle, MotionEvent.ACTION_DOWN, 300, 200);
        Thread.sleep(60);
        for (int x = 290; x >= 150; x -= 20) {
            touch(handle, MotionEvent.ACTION_MOVE, x, 200);
            shadowOf(Looper.getMainLooper()).idle();
        }
        touch(handle, MotionEvent.ACTION_UP, 150, 200);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void hubStartsThePanelWithOverlayAccessElseOpensTheSpecialAccessPages() {
        // Without overlay access the hub opens OverlayPermissionActivity and starts no service.
        // With access it starts ControlService with command 3.
        ShadowSettings.setCanDrawOverlays(false);
        MainActivity hub = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(OverlayPermissionActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(app).getNextStartedService());

        ShadowSettings.setCanDrawOverlays(true);
        Robolectric.buildActivity(MainActivity.class).setup();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(ControlService.class.getName(), started.getComponent().getClassName());
        assertEquals(3, started.getIntExtra("com.notification.ios13.COMMAND", -1));
    }

    @Test
    public void handleShowsAndADragPullsThePanelOutThatATapOrHomeCloses() throws Exception {
        // A fresh install: no side saved, and the handle stands on the right.
        ControlService service = startPanel(app, null);
        // Starting the service adds the handle as a window right away.
        assertTrue(windows(service).contains(EdgeGestureOverlay.containerView));

        pullPanel(service);
        View panel = service.controlCenterView;
        assertNotNull(panel);
        assertTrue(windows(service).contains(panel));
        assertTrue(service.overlayShown);

        // A tap at (10,10), a down and an up with no move, closes the panel within a second and
        // leaves the handle visible.
        touch(panel, MotionEvent.ACTION_DOWN, 10, 10);
        touch(panel, MotionEvent.ACTION_UP, 10, 10);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(windows(service).contains(panel));
        assertEquals(View.VISIBLE, EdgeGestureOverlay.containerView.getVisibility());

        // More than a second of real time passes before the next drag, as it also does before the
        // second pull in the background test.
        Thread.sleep(1100);
        pullPanel(service);
        panel = service.controlCenterView;
        assertTrue(windows(service).contains(panel));
        // A close-system-dialogs broadcast with reason "homekey" also removes the panel window.
        service.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(windows(service).contains(panel));
    }

    @Test
    public void panelBackgroundIsTheChosenOne() throws Exception {
        ControlService service = startPanel(app, "right");
        pullPanel(service);
        // The first pull must finish loading the wallpaper image before the panel is hidden.
        RecordFromPanelTest.waitFor(() -> service.iv_wallpaper.getDrawable() != null);
        service.hidePanel();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // With background value 2 saved in MainActivity.PREFS, the next pull gives the panel's
        // wallpaper view the black_translucent color as its background.
        app.getSharedPreferences(MainActivity.PREFS, Context.MODE_PRIVATE).edit().putInt("com.notification.ios13.center.controlcenter.control.bg", 2).commit();
        Thread.sleep(1100);
        pullPanel(service);
        assertEquals(app.getColor(com.calrinia.ioscontrolcenter.phonecontrol.R.color.black_translucent),
                ((ColorDrawable) service.iv_wallpaper.getBackground()).getColor());
    }

    @Test
    public void bootStartsThePanelAndTheChargingService() {
        ShadowSettings.setCanDrawOverlays(true);
        // With overlay access, boot starts ChargingService with command 1 first and then
        // ControlService with command 3. The test checks that order.
        new BootReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        Intent charging = shadowOf(app).getNextStartedService();
        assertEquals(ChargingService.class.getName(), charging.getComponent().getClassName());
        assertEquals(1, charging.getIntExtra("com.notification.ios13.tools.magiccontroller.chargeservice.commands", -1));
        Intent panel = shadowOf(app).getNextStartedService();
        assertEquals(ControlService.class.getName(), panel.getComponent().getClassName());
        assertEquals(3, panel.getIntExtra("com.notification.ios13.COMMAND", -1));
    }
}
