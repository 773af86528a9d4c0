package app.applist;

import com.calrinia.ioscontrolcenter.phonecontrol.controlsettings.CustomizedControlActivity;

import java.util.List;

/**
 * Carries the List<AppItem> type argument; the constructor argument is unused.
 */
public class AppItemListToken extends b.h.e.b0.a_2<List<AppItem>> {
    public AppItemListToken(CustomizedControlActivity controlCenterActivity) {
    }
}
