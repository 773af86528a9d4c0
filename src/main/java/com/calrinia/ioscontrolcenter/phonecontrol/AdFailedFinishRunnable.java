/*
 * Finishes the host activity it reaches through the callback's listener; AdLoadCallback.a posts it
 * after it dismisses the loading dialog.
 */
package com.calrinia.ioscontrolcenter.phonecontrol;

public class AdFailedFinishRunnable implements Runnable {
    public final AdLoadCallback callback;

    public AdFailedFinishRunnable(AdLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.clickListener.hostActivity.finish();
    }
}
