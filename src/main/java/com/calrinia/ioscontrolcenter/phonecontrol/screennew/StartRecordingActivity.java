/*
 * Asks the user for screen-capture consent as soon as the activity is created. On approval it
 * binds to ControlService, passes it a MediaProjection built from the consent result, then unbinds
 * and closes. On refusal it shows a toast and closes without binding. The activity has no layout
 * of its own and lives only for this handoff.
 */
package com.calrinia.ioscontrolcenter.phonecontrol.screennew;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.media.projection.MediaProjectionManager;
import android.os.Bundle;
import android.os.IBinder;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.calrinia.ioscontrolcenter.phonecontrol.R;
import com.calrinia.ioscontrolcenter.phonecontrol.controlservice.ControlService;

/**
 * Asks for the screen-capture consent and hands the projection to the running ControlService,
 * which records with the saved recording settings.
 */
public class StartRecordingActivity extends AppCompatActivity {
    /**
     * Lets onActivityResult tell the consent reply apart from other results.
     */
    public static final int REQUEST_CAPTURE = 1;
    /**
     * Kept as a field because the projection is built later, inside the service connection
     * callback.
     */
    public MediaProjectionManager projectionManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        projectionManager = (MediaProjectionManager) getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        startActivityForResult(projectionManager.createScreenCaptureIntent(), REQUEST_CAPTURE);
    }

    @Override
    public void onActivityResult(int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CAPTURE) {
            return;
        }
        // Any result other than RESULT_OK counts as a refusal, including the user cancelling the
        // dialog.
        if (resultCode != RESULT_OK) {
            Toast.makeText(this, R.string.no_record_permission, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // BIND_AUTO_CREATE creates the service if it is not already running, so the recording
        // never waits for it to be started elsewhere.
        bindService(new Intent(this, ControlService.class), new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
                ControlService service = ((ControlService.LocalBinder) binder).getService();
                // The spinner settings are loaded before startRecording, so the recording uses the
                // current saved choices.
                service.initSpinners();
                // resultCode and data are final so the callback can turn them into the projection.
                service.startRecording(projectionManager.getMediaProjection(resultCode, data));
                // The connection unbinds itself once recording has started, and the activity then
                // finishes.
                unbindService(this);
                finish();
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        }, Context.BIND_AUTO_CREATE);
    }
}
