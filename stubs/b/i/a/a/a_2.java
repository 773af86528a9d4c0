/* Stand-in for the permissions library's result handler (b.i.a.a, not served). */
package b.i.a.a;

import android.content.Context;
import android.widget.Toast;

import java.util.ArrayList;

public abstract class a_2 {
    /** All permissions are granted. */
    public abstract void b();

    /** Some permissions were denied. */
    public void a(Context context, ArrayList<String> deniedPermissions) {
        Toast.makeText(context, "Permission denied.", Toast.LENGTH_SHORT).show();
    }
}
