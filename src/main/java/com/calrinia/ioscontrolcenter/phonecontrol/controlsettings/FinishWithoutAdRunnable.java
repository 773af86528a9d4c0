/*
 * Finishes the listener's activity; OkClickListener posts this on the UI thread when interstitials
 * are turned off.
 */
package com.calrinia.ioscontrolcenter.phonecontrol.controlsettings;

public class FinishWithoutAdRunnable implements Runnable {
    public final OkClickListener listener;

    public FinishWithoutAdRunnable(OkClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        this.listener.activity.finish();
    }
}
