package app.ads.bridge;

import com.calrinia.ioscontrolcenter.phonecontrol.controlservice.ControlService;

import java.util.List;

import app.applist.AppItem;

/**
 * The constructor keeps nothing from its argument. Only the type argument List<AppItem> sets this
 * class apart.
 */
public class ControlItemListToken extends b.h.e.b0.a_2<List<AppItem>> {
    public ControlItemListToken(ControlService controlService) {
        // empty constructor
    }
}
