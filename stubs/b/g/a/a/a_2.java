/* Stand-in for the AppUpdater library's internal result listener (b.g.a.a, not served): logs the answer and hands it to the checker's listener. */
package b.g.a.a;

import android.util.Log;

public class a_2 {
    public final b_2 checker;

    public a_2(b_2 checker) {
        this.checker = checker;
    }

    public void onResult() {
        Log.i("AppUpdater", "No update");
        if (checker.b != null) {
            checker.b.a(false);
        }
    }
}
