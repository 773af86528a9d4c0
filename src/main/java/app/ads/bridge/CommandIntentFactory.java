/*
 * Builds explicit intents aimed at ControlService that carry an integer command as an extra, for
 * whoever starts that service.
 */
package app.ads.bridge;

import android.content.Context;
import android.content.Intent;

import com.calrinia.ioscontrolcenter.phonecontrol.controlservice.ControlService;

public class CommandIntentFactory {
    public Context context;
    
    public CommandIntentFactory(Context context) {
        this.context = context;
    }
    
    public Intent createCommandIntent(int cmd) {
        // Negative commands yield null, so callers must check the result; zero and above are all
        // accepted.
        if (cmd < 0) {
            return null;
        }
        
        Intent intent = new Intent(context, ControlService.class);
        intent.putExtra("com.notification.ios13.COMMAND", cmd);
        return intent;
    }
}
