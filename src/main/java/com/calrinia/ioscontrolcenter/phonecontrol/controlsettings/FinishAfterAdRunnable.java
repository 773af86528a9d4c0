/*
 * Finishes the activity held by its OkClickListener, which posts this runnable on the UI thread
 * when the interstitial interval has not yet passed.
 */
package com.calrinia.ioscontrolcenter.phonecontrol.controlsettings;

public class FinishAfterAdRunnable implements Runnable {
    public final OkClickListener listener;

    public FinishAfterAdRunnable(OkClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        this.listener.activity.finish();
    }
}
