/*
 * Finishes the listener's host activity when posted through runOnUiThread; AdClickListener uses it
 * when the interstitial interval has not yet passed.
 */
package com.calrinia.ioscontrolcenter.phonecontrol;

public class AdDisabledFinishRunnable implements Runnable {
    public final AdClickListener clickListener;

    public AdDisabledFinishRunnable(AdClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void run() {
        clickListener.hostActivity.finish();
    }
}
