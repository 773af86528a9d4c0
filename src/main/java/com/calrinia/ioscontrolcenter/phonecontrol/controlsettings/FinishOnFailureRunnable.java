/*
 * Finishes the activity reached through an AdLoadCallback's listener; the callback posts this when
 * no ad is shown.
 */
package com.calrinia.ioscontrolcenter.phonecontrol.controlsettings;

public class FinishOnFailureRunnable implements Runnable {
    public final AdLoadCallback callback;

    public FinishOnFailureRunnable(AdLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        this.callback.listener.activity.finish();
    }
}
