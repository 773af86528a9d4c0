/*
 * Takes one screenshot after the user grants screen-capture permission, shows the image in a
 * preview that shrinks, and then closes itself. onCreate asks for the permission. onActivityResult
 * then takes one of three paths: it stops on a refusal; above API level P it hands the grant to
 * ControlService and waits for a broadcast that carries the saved file path; on older levels it
 * builds the projection here after 500 ms. In the local path, takeScreenShot mirrors the display
 * into an ImageReader, and imageListener turns the first frame into a bitmap, animates it, writes
 * a PNG on a worker thread, and releases the projection back on the main thread. The projection,
 * virtual display and reader are fields because these callbacks share them.
 */
package com.calrinia.ioscontrolcenter.phonecontrol.controlservice;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.Image;
import android.media.ImageReader;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.format.DateFormat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.OrientationEventListener;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import app.util.ErrorReporter;

import com.calrinia.ioscontrolcenter.phonecontrol.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Date;

public class TakeScreenShotActivity extends AppCompatActivity {
    public MediaProjectionManager mediaProjectionManager;
    /**
     * Set only in the older-API path, inside the delayed runnable in onActivityResult, and cleared
     * again when the capture is released.
     */
    public MediaProjection mediaProjection = null;
    public ImageReader imageReader;
    public ImageView previewView;
    public VirtualDisplay virtualDisplay;
    /**
     * Created and registered only in the path above API level P, so onDestroy unregisters it only
     * when it is non-null.
     */
    public CaptureFinishReceiver captureReceiver;
    /**
     * Created inside onAnimationEnd on the main thread, so the Runnable the worker thread posts to
     * it runs on the main thread.
     */
    public Handler postHandler;

    public Runnable finishRunnable;
    public ScreenRotationListener rotationListener;

    @Override
    public void onActivityResult(int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != 1) {
            return;
        }
        // A refused or cancelled grant shows the no-permission message and closes the activity
        // without capturing anything.
        if (resultCode != RESULT_OK) {
            mediaProjection = null;
            if (virtualDisplay != null) {
                virtualDisplay.setSurface(null);
                virtualDisplay.release();
                virtualDisplay = null;
            }
            if (mediaProjection != null) {
                mediaProjection.stop();
                mediaProjection = null;
            }
            Toast.makeText(this, getText(R.string.no_record_permission), Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // On API 29 and later the grant goes to ControlService and is not turned into a projection
        // here; the platform requires a running foreground service for media projection on those
        // levels.
        if(Build.VERSION.SDK_INT>Build.VERSION_CODES.P)
        {
            captureReceiver=new CaptureFinishReceiver();
            IntentFilter intentFilter=new IntentFilter();
            intentFilter.addAction("com.notification.ios13.controlcenter.finish.capture");
            // The receiver is registered before the service starts, so the service's finish
            // broadcast reaches this activity.
            registerReceiver(captureReceiver,intentFilter);
            Intent captureIntent=new Intent(TakeScreenShotActivity.this, ControlService.class);
            // Command 5 plus the result Intent and result code are passed under fixed keys, and
            // the service reads them back under the same keys.
            captureIntent.putExtra("com.notification.ios13.COMMAND",5);
            captureIntent.putExtra("com.notification.ios13.controlservice.media.data.bundle",data);
            captureIntent.putExtra("com.notification.ios13.controlservice.media.result.bundle",resultCode);
            // From API 26 a service started from the background must be started as a foreground
            // service.
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.O)
            {
                startForegroundService(captureIntent);
            }
            else {
                startService(captureIntent);
            }
            return;
        }
        // new Handler() binds to the main looper here, so after 500 ms the projection is created
        // and the capture starts on the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mediaProjection = mediaProjectionManager.getMediaProjection(resultCode, data);
                takeScreenShot();
            }
        }, 500);



    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * Returns true when the folder exists; otherwise it returns what mkdir returns. mkdir creates
     * only the last path component and gives false if it fails. An exception is logged and turned
     * into false, which makes the worker skip the save.
     */
    public final boolean ensureScreenshotDir() {
        File dir = new File(Environment.getExternalStorageDirectory() + File.separator + "MagiController ScreenShots");
        if (dir.exists()) {
            return true;
        } else {
            try {
                return dir.mkdir();
            } catch (Exception e) {
                Log.e("aaaa", new StringBuilder("fewgtgf").append(e.getMessage()).toString());
                e.printStackTrace();
                return false;
            }
        }
    }


    /**
     * On each orientation callback, reads the display rotation and stores it in lastRotation, but
     * only while a virtual display exists and the value has changed. Because lastRotation starts
     * at -1, the first reading always differs.
     */
    public class ScreenRotationListener extends OrientationEventListener {
        public int lastRotation=-1;
        public ScreenRotationListener(Context context){
            super(context);
        }
        @Override
        public void onOrientationChanged(int orientation) {
           int rotate=getWindowManager().getDefaultDisplay().getRotation();
           if(virtualDisplay!=null&&lastRotation!=rotate)
           {
               lastRotation=rotate;
           }

        }
    }


    /**
     * Does nothing while mediaProjection is null; any failure while creating the reader or display
     * is reported and leaves the activity waiting.
     */
    private void takeScreenShot() {
        try {
            if (this.mediaProjection != null) {
                DisplayMetrics metrics = new DisplayMetrics();
                // getRealMetrics gives the full physical size, system bars included, so the
                // captured frame covers the whole screen.
                getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
                this.imageReader = ImageReader.newInstance(metrics.widthPixels, metrics.heightPixels, PixelFormat.RGBA_8888, 10);
                // AUTO_MIRROR makes the virtual display copy the default display's content onto
                // the reader's surface at the same size and density.
                this.virtualDisplay = this.mediaProjection.createVirtualDisplay("ScreenCaptureTest", metrics.widthPixels, metrics.heightPixels, metrics.densityDpi, DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, this.imageReader.getSurface(), null, null);
                // Passing a null Handler delivers the image callbacks on the calling thread's
                // looper, which is the main thread here.
                this.imageReader.setOnImageAvailableListener(this.imageListener, null);
            }
        }catch (Exception e)
        {
            ErrorReporter.logException(e, new StringBuilder("efwefr"), "aaaa");
        }

    }


    public final ImageReader.OnImageAvailableListener imageListener = new ImageReader.OnImageAvailableListener() {

        @Override
        public void onImageAvailable(ImageReader reader) {
            try {
                // acquireLatestImage drops any older queued frames and returns null when none is
                // ready.
                Image image = reader.acquireLatestImage();
                if (image != null && image.getPlanes().length > 0) {
                    final ImageReader imageReader = reader;
                    final Image latestImage = image;
                    Image.Plane plane = image.getPlanes()[0];
                    // Rows can be padded, so the bitmap width works out to rowStride /
                    // pixelStride. Example: width 1080, pixelStride 4, rowStride 4352 gives 4352 -
                    // 4320 = 32 padding bytes, which is 8 pixels, so the bitmap is 1088 wide. This
                    // lets copyPixelsFromBuffer match the buffer's layout.
                    Bitmap bitmap = Bitmap.createBitmap(image.getWidth() + ((plane.getRowStride() - (plane.getPixelStride() * image.getWidth())) / plane.getPixelStride()), image.getHeight(), Bitmap.Config.ARGB_8888);
                    bitmap.copyPixelsFromBuffer(plane.getBuffer());
                    Rect cropCanvas = latestImage.getCropRect();
                    // Cropping to the image's crop rect removes the padding columns added above.
                    final Bitmap croppedSrc = Bitmap.createBitmap(bitmap, cropCanvas.left, cropCanvas.top, cropCanvas.width(), cropCanvas.height());
                    previewView.setVisibility(View.VISIBLE);
                    previewView.setImageBitmap(croppedSrc);
                    // Both axes scale to 0.6 over 200 ms and run together through the AnimatorSet;
                    // the save starts only when the animation ends.
                    final ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(previewView, "scaleX", 0.6f);
                    final ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(previewView, "scaleY", 0.6f);
                    scaleXAnimator.setDuration(200);
                    scaleYAnimator.setDuration(200);
                    final AnimatorSet animatorSet = new AnimatorSet();
                    animatorSet.addListener(new Animator.AnimatorListener() {

                        public void onAnimationStart(Animator animation) {
                        }

                        public void onAnimationEnd(Animator animation) {
                            imageReader.close();
                            latestImage.close();

                            //Hide image preview
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    previewView.setVisibility(View.GONE);
                                }
                            },800);

                            //Herein write image
                            postHandler=new Handler();
                            // File writing runs off the main thread; only the release and the
                            // toast go back to it through postHandler.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    boolean saved = false;
                                    try {
                                        if (ensureScreenshotDir()) {
                                            Date now = new Date();

                                            CharSequence date = DateFormat.format("yyyy-MM-dd_hh-mm-ss", now);
                                            String captureFileUrl = Environment.getExternalStorageDirectory().toString() + File.separator + "MagiController ScreenShots" + File.separator + "MagiController_SRC" + date + ".png";
                                            String mPath = captureFileUrl;
                                            // try-with-resources closes the stream even if
                                            // compress or flush throws. PNG is lossless, so the
                                            // quality value of 100 has no effect.
                                            try (FileOutputStream fos = new FileOutputStream(new File(mPath))) {
                                                croppedSrc.compress(Bitmap.CompressFormat.PNG, 100, fos);
                                                fos.flush();
                                            }
                                            // Set only after the write completes; any exception
                                            // leaves it false, and the user then sees the
                                            // record-error message.
                                            saved = true;
                                            //Scan image in photo album
                                            sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(new File(mPath))));
                                            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.N)
                                            {
                                                String packageName=getPackageName();
                                                // From API 24 a second scan request is sent with a
                                                // FileProvider content URI whose authority is the
                                                // package name plus ".provider".
                                                sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", FileProvider.getUriForFile(TakeScreenShotActivity.this,packageName+".provider", new File(mPath))));
                                            }

                                        }
                                    }
                                    catch (Exception e)
                                    {
                                        Log.e("aaaa", new StringBuilder("gerger").append(e.getMessage()).toString());
                                        e.printStackTrace();
                                    }

                                //Release
                                final boolean savedFile = saved;
                                // The release runs whether or not the save succeeded: the virtual
                                // display and projection are stopped, the result toast is shown,
                                // and the activity finishes.
                                postHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (virtualDisplay != null) {
                                            virtualDisplay.setSurface(null);
                                            virtualDisplay.release();
                                            virtualDisplay = null;
                                        }
                                        if (mediaProjection != null) {
                                            mediaProjection.stop();
                                            mediaProjection = null;
                                        }
                                        Toast.makeText(TakeScreenShotActivity.this, getText(savedFile ? R.string.screenshot_ok : R.string.record_error), Toast.LENGTH_SHORT).show();
                                        finish();
                                    }
                                });

                                }
                            }).start();


                        }

                        public void onAnimationCancel(Animator animation) {
                        }

                        public void onAnimationRepeat(Animator animation) {
                        }

                    });
                    animatorSet.play(scaleXAnimator).with(scaleYAnimator);
                    animatorSet.start();
                    // copyPixelsFromBuffer has already copied the pixels into the bitmap, so the
                    // frame can be closed here. Closing the reader stops further frames, so each
                    // run handles at most one capture.
                    image.close();
                    reader.close();
                } else if (image != null) {
                    image.close();
                    reader.close();
                } else {
                    reader.close();
                }
            } catch (Exception e) {
                ErrorReporter.logException(e, new StringBuilder("cccc"), "aaaa");
            } catch(Throwable t) {
                Log.e("aaaa", new StringBuilder("ccc").append(t.getMessage()).toString());
                if (reader != null) {
                    reader.close();
                }
                throw t;
            }
        }
    };


    /**
     * Inflates the preview layout, starts the rotation listener (which onDestroy disables), and
     * asks the system for screen-capture permission with request code 1. If launching that request
     * fails, the activity shows an error and finishes.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_take_screen_shot);
        previewView = findViewById(R.id.previewImage);
        String appRuntimeFolder = getFilesDir() + "xx";
        rotationListener = new ScreenRotationListener(this);
        rotationListener.enable();
        mediaProjectionManager = (MediaProjectionManager) getSystemService(MEDIA_PROJECTION_SERVICE);
        try {
            startActivityForResult(mediaProjectionManager.createScreenCaptureIntent(), 1);
        } catch (Exception e) {
            Log.e("aaaa", new StringBuilder("llll").append(e.getMessage()).toString());
            Toast.makeText(TakeScreenShotActivity.this, getText(R.string.record_error), Toast.LENGTH_SHORT).show();
            finish();
        }

    }
    /**
     * The receiver exists only in the path above API level P, hence the null check before
     * unregistering.
     */
    @Override
    public void onDestroy() {
        if(captureReceiver!=null)
       unregisterReceiver(captureReceiver);
        rotationListener.disable();
        super.onDestroy();
    }

    /**
     * Handles the service's finish broadcast: it loads the saved file named in the CapturedFileUrl
     * extra into the preview and plays the same shrink animation as the local path. Both the
     * animation end and the post at the end of onReceive schedule finish after 300 ms.
     */
    public class CaptureFinishReceiver extends BroadcastReceiver
    {

        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent!=null&&intent.getAction().equals("com.notification.ios13.controlcenter.finish.capture"))
            {
                Handler handler;
                try {
                    String savedBitmapUrl=intent.getStringExtra("CapturedFileUrl");
                    // A missing extra makes the File constructor throw, which goes to the
                    // Exception branch; a file that cannot be decoded gives a null bitmap, which
                    // leaves the preview empty.
                    Bitmap bitmap=BitmapFactory.decodeFile(new File(savedBitmapUrl).getAbsolutePath());
                    previewView.setVisibility(View.VISIBLE);
                    previewView.setImageBitmap(bitmap);
                    final ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(previewView, "scaleX", 0.6f);
                    final ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(previewView, "scaleY", 0.6f);
                    scaleXAnimator.setDuration(200);
                    scaleYAnimator.setDuration(200);
                    final AnimatorSet animatorSet = new AnimatorSet();
                    animatorSet.addListener(new Animator.AnimatorListener() {

                        public void onAnimationStart(Animator animation) {
                        }

                        public void onAnimationEnd(Animator animation) {

                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        finish();
                                    } catch (Exception e) {
                                        ErrorReporter.logException(e, new StringBuilder("eeee"), "aaaa");
                                    }
                                }
                            }, 300);


                        }

                        public void onAnimationCancel(Animator animation) {
                        }

                        public void onAnimationRepeat(Animator animation) {
                        }

                    });
                    animatorSet.play(scaleXAnimator).with(scaleYAnimator);
                    animatorSet.start();

                    //Finish
                    handler=new Handler();
                    finishRunnable=new Runnable() {
                        @Override
                        public void run() {
                            try {
                                finish();
                            } catch (Exception e) {
                                ErrorReporter.logException(e, new StringBuilder("ffff"), "aaaa");
                            }
                        }
                    };



                }catch (Exception e)
                {
                    Log.e("aaaa", new StringBuilder("gggg").append(e.getMessage()).toString());
                    handler=new Handler();
                    finishRunnable=new Runnable() {
                        @Override
                        public void run() {
                            try {
                                finish();
                            } catch (Exception e) {
                                ErrorReporter.logException(e, new StringBuilder("hhhh"), "aaaa");
                            }
                        }
                    };
                }
                catch (Throwable t) {
                    Log.e("aaaa", new StringBuilder("iiii").append(t.getMessage()).toString());
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                finish();
                            } catch (Exception e) {
                                ErrorReporter.logException(e, new StringBuilder("iiii"), "aaaa");
                            }
                        }
                    }, 300);
                    throw t;
                }
                //Finish
                handler.postDelayed(finishRunnable, 300);
            }
        }
    }

}
