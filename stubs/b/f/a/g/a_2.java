/* Stand-in for the colour-picker library's positive-button listener (b.f.a, not served). */
package b.f.a.g;

import android.content.DialogInterface;

public interface a_2 {
    /** The dialog's OK button, with the chosen colour. */
    default void a(DialogInterface dialog, int color) {
    }
}
