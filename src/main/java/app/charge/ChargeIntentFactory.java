/*
 * Builds intents aimed at ChargingService, each carrying an int command under one fixed extra key.
 */
package app.charge;

import android.content.Context;
import android.content.Intent;

import com.calrinia.ioscontrolcenter.phonecontrol.charge.ChargingService;

public class ChargeIntentFactory {
    public Context context;

    public ChargeIntentFactory(Context context) {
        this.context = context;
    }

    public Intent createCommandIntent(int command) {
        Intent i = new Intent(context, ChargingService.class);
        i.putExtra("com.notification.ios13.tools.magiccontroller.chargeservice.commands", command);
        return i;
    }
}
