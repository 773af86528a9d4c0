/*
 * Stand-in for the AppUpdater library's background check (b.g.a.a, not served). The store can't be
 * had: its answer is that the latest version is the installed one, so no update is reported.
 */
package b.g.a.a;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.AsyncTask;

import b.g.a.a.h.b_2;

public class g_2 extends AsyncTask<Void, Void, String> {
    public final Context context;
    public final b_2 source;
    public final a_2 listener;

    public g_2(Context context, Boolean fromUtils, b_2 source, Object gitHub, a_2 listener) {
        this.context = context;
        this.source = source;
        this.listener = listener;
    }

    public String installedVersion() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "0";
        }
    }

    @Override
    protected String doInBackground(Void... voids) {
        return installedVersion();
    }

    @Override
    protected void onPostExecute(String latest) {
        String installed = installedVersion();
        listener.onResult(!installed.equals(latest), installed, latest);
    }
}
