/*
 * Runnable that AdLoadCallback posts to the UI thread to finish the Recording_Setting activity it
 * reaches through exitListener.
 */
package app.ads.config;

public class FinishRunnable implements Runnable {
    public final AdLoadCallback adLoadCallback;

    public FinishRunnable(AdLoadCallback exitAdClickListener) {
        this.adLoadCallback = exitAdClickListener;
    }

    @Override
    public void run() {
        this.adLoadCallback.exitListener.activity.finish();
    }
}
