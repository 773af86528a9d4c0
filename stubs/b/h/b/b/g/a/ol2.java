/*
 * Stand-in for the Google Mobile Ads SDK's native ad loader (not served; ad services are not rebuilt):
 * the builder that keeps the listeners; a load delivers a native ad with empty assets on the main looper.
 */
package b.h.b.b.g.a;

import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

public class ol2 {
    public he loadedListener;
    public uj2 adListener;

    public void b5(he listener) throws RemoteException {
        loadedListener = listener;
    }

    public void B0(uj2 listener) throws RemoteException {
        adListener = listener;
    }

    public ol2 b4() throws RemoteException {
        return this;
    }

    public void c1(mn2 request) throws RemoteException {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (loadedListener != null) {
                    loadedListener.a.a(new fe());
                }
            }
        });
    }
}
