/*
 * Gives Gson the generic type List<AppItem> for deserialising; the constructor ignores its
 * ControlService argument.
 */
package app.ads.bridge;

import com.calrinia.ioscontrolcenter.phonecontrol.controlservice.ControlService;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import app.applist.AppItem;

public class ControlItemListToken extends TypeToken<List<AppItem>> {
    public ControlItemListToken(ControlService controlService) {
        // empty constructor
    }
}
