/*
 * Gson TypeToken subclass that captures the generic type List<AppItem>, so that fromJson can
 * rebuild the saved list with its element type.
 */
package app.applist;

import com.calrinia.ioscontrolcenter.phonecontrol.controlsettings.CustomizedControlActivity;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public class AppItemListToken extends TypeToken<List<AppItem>> {
    public AppItemListToken(CustomizedControlActivity controlCenterActivity) {
    }
}
