/*
 * Wraps one WindowManager in a public, reassignable field so it can be shared as a single object.
 */
package app.ads.bridge;

import android.view.WindowManager;

public class WindowManagerHolder {
    public WindowManager windowManager;

    public WindowManagerHolder(WindowManager windowManager) {
        this.windowManager = windowManager;
    }
}
