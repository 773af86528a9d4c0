/*
 * Captures a single screen frame from a media projection. The constructor sizes an RGBA image
 * reader to the display, shrunk by halving, and registers for frames on the service's handler.
 * When a frame arrives, it copies the pixels into a reused bitmap and crops away the row padding.
 * It then encodes the result as PNG, hands the bytes to SaveScreenshotThread, plays an
 * acknowledgement tone, and stops the projection.
 */
package app.ads;

import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.media.Image;
import android.media.ImageReader;
import android.media.ToneGenerator;
import android.media.projection.MediaProjection;
import android.view.Display;

import com.calrinia.ioscontrolcenter.phonecontrol.ScreenshotService;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;

public class ScreenshotReader implements ImageReader.OnImageAvailableListener {
    public final ScreenshotService service;
    public final ImageReader imageReader;
    public final int width;
    public final int height;
    /**
     * Reused across frames while its width and height still match, and recycled when they change.
     */
    public Bitmap cachedBitmap = null;

    public ScreenshotReader(final ScreenshotService service) {
        super();

        this.service = service;

        Display display = service.windowManager.getDefaultDisplay();
        Point sz = new Point();
        display.getRealSize(sz);

        // Example: a 1440×3120 screen has 4,492,800 pixels. One halving gives 720×1560, which is
        // still 1,123,200. A second halving gives 360×780, which is 280,800 and ends the loop.
        int w = sz.x;
        int h = sz.y;
        // halve both sides until the capture has at most 1048576 pixels
        while (w * h > (2 << 19)) {
            w = w >> 1;
            h = h >> 1;
        }

        this.width = w;
        this.height = h;

        // The reader holds at most 2 images. Each acquired image has to be closed before more can
        // be taken.
        imageReader = ImageReader.newInstance(w, h, PixelFormat.RGBA_8888, 2);
        imageReader.setOnImageAvailableListener(this, service.handler);
    }

    @Override
    public void onImageAvailable(ImageReader reader) {
        Image image = null;
        // acquireLatestImage returns null when no frame is ready, and then the callback does
        // nothing.
        image = imageReader.acquireLatestImage();
        if (image != null) {
            Image.Plane[] planes = image.getPlanes();
            ByteBuffer buffer = planes[0].getBuffer();
            int pixelStride = planes[0].getPixelStride();
            int rowStride = planes[0].getRowStride();
            // Rows can be longer than the visible pixels. Example: width 720, pixelStride 4 and
            // rowStride 2944 give 64 padding bytes, which is 16 extra pixels, so the bitmap is 736
            // wide.
            int rowPadding = rowStride - pixelStride * width;

            // create bitmap
            int w = width + rowPadding / pixelStride;
            // A new bitmap is made only on the first frame or on a size change, and the old one is
            // recycled first.
            if (cachedBitmap == null || cachedBitmap.getWidth() != w || cachedBitmap.getHeight() != height) {
                if (cachedBitmap != null) cachedBitmap.recycle();
                Bitmap.Config configuration = Bitmap.Config.ARGB_8888;
                cachedBitmap = Bitmap.createBitmap(w, height, configuration);
            }
            cachedBitmap.copyPixelsFromBuffer(buffer);

            // write bitmap to a file
            image.close();
            // The image is closed only after its buffer has been copied into the bitmap. The PNG
            // encoding below runs on the handler's thread, while the file write runs on a new
            // thread.
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // Cropping back to width×height removes the padding columns added above.
            final Bitmap textureBitmap = Bitmap.createBitmap(cachedBitmap, 0, 0, width, height);
            textureBitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            byte[] bitmapData = stream.toByteArray();
            new SaveScreenshotThread(service, bitmapData).start();
            
            service.toneGenerator.startTone(ToneGenerator.TONE_PROP_ACK);
            // clean up
            final MediaProjection projection = service.mediaProjection;
            // Stopping the projection after the first saved frame means each capture yields one
            // screenshot. Clearing mediaProjection lets a later capture tell that no projection is
            // active.
            if (projection != null) {
                projection.stop();
                service.virtualDisplay.release();
                service.mediaProjection = null;
            }
        }
    }
}
