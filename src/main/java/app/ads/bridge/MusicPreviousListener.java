/*
 * Click handler for the previous-track button. It sends an in-process local broadcast through
 * LocalBroadcastManager. Any exception is reported to ErrorReporter and swallowed.
 */
package app.ads.bridge;

import android.content.Intent;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.util.ErrorReporter;

import com.calrinia.ioscontrolcenter.phonecontrol.controlservice.ControlService;

public class MusicPreviousListener implements View.OnClickListener {

    public final ControlService controlService;

    public MusicPreviousListener(ControlService controlService) {
        this.controlService = controlService;

    }

    @Override
    public void onClick(View v) {
        try {
            Intent intent = new Intent();
            // toLowerCase leaves the word unchanged, so the action is the fixed prefix followed by
            // "previous".
            intent.setAction("com.notification.ios13.from.music.action." + "previous".toLowerCase());
            LocalBroadcastManager.getInstance(controlService).sendBroadcast(intent);
        } catch (Exception e) {
            ErrorReporter.logException(e, new StringBuilder("dege"), "aaaa");
        }
    }
}
