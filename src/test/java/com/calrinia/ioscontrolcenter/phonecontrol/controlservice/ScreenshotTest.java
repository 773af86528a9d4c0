/*
 * Tests for the screenshot flow. On consent, TakeScreenShotActivity sends the panel service a
 * command with code 5, which leads the panel to start ScreenshotService with a virtual display. A
 * PNG is handed to SaveScreenshotThread as the screenshot reader would hand it, and the test
 * checks the saved files and that the screen finishes. A refused consent must show a toast, finish
 * the screen and, once the activity is destroyed, leave no sensor listener registered.
 */
package com.calrinia.ioscontrolcenter.phonecontrol.controlservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;

import com.calrinia.ioscontrolcenter.phonecontrol.R;
import com.calrinia.ioscontrolcenter.phonecontrol.ScreenshotService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.time.Duration;

import app.ads.SaveScreenshotThread;
import app.control.prefs.EdgeGestureOverlay;

@RunWith(RobolectricTestRunner.class)
public class ScreenshotTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void screenshotWithConsentIsSavedAndTheScreenCloses() throws Exception {
        EdgeGestureOverlay.containerView = null;
        ControlService panel = ControlPanelTest.startPanel(app, "right");
        TakeScreenShotActivity screen = Robolectric.buildActivity(TakeScreenShotActivity.class).setup().get();
        // Clears earlier service starts so the next one read is the command sent after consent.
        shadowOf(app).clearStartedServices();
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_OK, RecordFromPanelTest.consent());

        Intent command = shadowOf(app).getNextStartedService();
        assertEquals(5, command.getIntExtra("com.notification.ios13.COMMAND", -1));
        // Robolectric records startService without running the service, so the command is passed
        // to the panel by hand. The panel's response is the next started service.
        panel.onStartCommand(command, 0, 2);
        Intent capture = shadowOf(app).getNextStartedService();
        assertEquals(ScreenshotService.class.getName(), capture.getComponent().getClassName());
        ScreenshotService service = Robolectric.buildService(ScreenshotService.class, capture).create().startCommand(0, 1).get();

        assertNotNull(service.virtualDisplay.getSurface());
        // Robolectric's ImageReader hands out images without pixel planes, so the frame's PNG goes on
        // from here as ScreenshotReader sends it once it has read the pixels.
        Bitmap frame = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.BLUE);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        frame.compress(Bitmap.CompressFormat.PNG, 100, bytes);
        new SaveScreenshotThread(service, bytes.toByteArray()).start();
        // Up to 300 rounds of a 5 ms sleep and 100 ms of looper time, giving the save thread time
        // to write and the screen time to finish.
        for (int i = 0; i < 300 && !screen.isFinishing(); i++) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(screen.isFinishing());
        File[] saved = service.getExternalFilesDir(null).listFiles();
        // Exactly one non-empty file is in the service's external files folder.
        assertTrue(saved.length == 1 && saved[0].length() > 0);

        // A second capture keeps a file of its own.
        SaveScreenshotThread next = new SaveScreenshotThread(service, bytes.toByteArray());
        next.start();
        // join waits for the save to finish, so no polling is needed for the second file.
        next.join();
        assertEquals(2, service.getExternalFilesDir(null).listFiles().length);
    }

    @Test
    public void refusedConsentSaysSoAndCloses() {
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        // Without an accelerometer the activity would have no sensor to listen to, so the final
        // check would prove nothing.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        ActivityController<TakeScreenShotActivity> controller = Robolectric.buildActivity(TakeScreenShotActivity.class).setup();
        TakeScreenShotActivity screen = controller.get();
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals(app.getString(R.string.no_record_permission), ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
        // The closed screen no longer follows the device's orientation.
        controller.pause().stop().destroy();
        assertTrue(shadowOf(sensors).getListeners().isEmpty());
    }
}
