/*
 * Finishes the listener's host activity; AdClickListener posts it when AdState.interstitialEnabled
 * is false, so no ad request is made.
 */
package com.calrinia.ioscontrolcenter.phonecontrol;

public class FinishWithoutAdRunnable implements Runnable {
    public final AdClickListener clickListener;

    public FinishWithoutAdRunnable(AdClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void run() {
        clickListener.hostActivity.finish();
    }
}
