package app.control.promo;

import b.b.b.p;
import b.b.b.t;

import com.calrinia.ioscontrolcenter.phonecontrol.more.PlayStoreActivity;

public class PromoErrorListener implements p.a_2 {
    /**
     * The activity is ignored and errors are dropped, so onAppsLoaded never runs after a failed
     * request.
     */
    public PromoErrorListener(PlayStoreActivity activity) {

    }
    @Override
    public void a(t error) {
    }
}
