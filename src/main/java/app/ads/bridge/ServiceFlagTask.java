/*
 * A Runnable whose only effect is to set service.gestureEnabled to true. Whoever schedules it
 * decides when the flag turns on.
 */
package app.ads.bridge;

import com.calrinia.ioscontrolcenter.phonecontrol.controlservice.ControlService;

/**
 * Задача, выставляющая флаг готовности в сервисе
 */
public class ServiceFlagTask implements Runnable {
    public final ControlService service;

    public ServiceFlagTask(ControlService service) {
        this.service = service;
    }
    @Override
    public void run() {
        service.gestureEnabled = true;
    }
}
