package app.ads;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Where the edge handle stands: key "edge_side" (left, right or bottom) in the "var_" + package
 * preferences, which ControlService reads.
 */
public class PositionStore {
    public Context context;
    public SharedPreferences prefs;

    public PositionStore(Context context) {
        this.context = context;
        this.prefs = context.getSharedPreferences("var_" + context.getPackageName(), Context.MODE_PRIVATE);
    }
}
