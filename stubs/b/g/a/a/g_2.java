/*
 * Stand-in for the AppUpdater library's background check (b.g.a.a, not served). The store can't be
 * had: its answer is that there is no update.
 */
package b.g.a.a;

import android.content.Context;
import android.os.AsyncTask;

import b.g.a.a.h.b_2;

public class g_2 extends AsyncTask<Void, Void, Void> {
    public final a_2 listener;

    public g_2(Context context, Boolean fromUtils, b_2 source, Object gitHub, a_2 listener) {
        this.listener = listener;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        listener.onResult();
    }
}
