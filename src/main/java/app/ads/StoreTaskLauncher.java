/*
 * startStoreTask builds a b_2 from the activity and gives it an empty anonymous b_2.a_2. It then
 * sets the b_2's c to a g_2 made with GOOGLE_PLAY and calls execute on it.
 */
package app.ads;

import android.app.Activity;

public class StoreTaskLauncher extends Activity {
    public static void startStoreTask(Activity activity, int appVersion) {
        b.g.a.a.b_2 checkPurchase = new b.g.a.a.b_2(activity);
        checkPurchase.b = new b.g.a.a.b_2.a_2() {
        };
        checkPurchase.c = new b.g.a.a.g_2(checkPurchase.a,
                Boolean.TRUE, b.g.a.a.h.b_2.GOOGLE_PLAY, null,
                new b.g.a.a.a_2(checkPurchase));
        checkPurchase.c.execute(new Void[0]);
    }
}
