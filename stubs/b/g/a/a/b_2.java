/* Stand-in for the AppUpdater library's update checker (b.g.a.a, not served): holds the context, the result listener and the task. */
package b.g.a.a;

import android.app.Activity;
import android.content.Context;

public class b_2 {
    public Context a;
    public a_2 b;
    public g_2 c;

    public b_2(Activity activity) {
        a = activity;
    }

    /** Told whether a newer version is out. */
    public interface a_2 {
        default void a(boolean updateAvailable) {
        }
    }
}
