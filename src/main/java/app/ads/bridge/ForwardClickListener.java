/*
 * Click handler that sends the forward action as a local broadcast from the service's context, so
 * only receivers registered with LocalBroadcastManager in this process get it.
 */
package app.ads.bridge;

import android.content.Intent;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.util.ErrorReporter;

import com.calrinia.ioscontrolcenter.phonecontrol.controlservice.ControlService;

public class ForwardClickListener implements View.OnClickListener {
    public final ControlService service;

    public ForwardClickListener(ControlService service) {
        this.service = service;
    }

    @Override
    public void onClick(View view) {
        try {
            Intent intent = new Intent();
            intent.setAction("com.notification.ios13.from.music.action.forward");
            LocalBroadcastManager.getInstance(service).sendBroadcast(intent);
        } catch (Exception e) {
            ErrorReporter.logException(e, new StringBuilder("hgff"), "aaaa");
        }
    }
}
