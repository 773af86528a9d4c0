/*
 * Media projection callback that releases the service's virtual display once the projection stops,
 * so the display does not outlive its projection.
 */
package app.ads;

import android.media.projection.MediaProjection;

import com.calrinia.ioscontrolcenter.phonecontrol.ScreenshotService;

public class ProjectionStopCallback extends MediaProjection.Callback {
    public final ScreenshotService service;

    public ProjectionStopCallback(ScreenshotService service) {
        super();
        this.service = service;
    }

    @Override
    public void onStop() {
        service.virtualDisplay.release();
    }
}
