/*
 * Base for overlay windows, holding the last window parameters a subclass built.
 */
package app.control.prefs;

import android.view.WindowManager;

public abstract class OverlayWindowBase {
    public WindowManager.LayoutParams layoutParams;
}
