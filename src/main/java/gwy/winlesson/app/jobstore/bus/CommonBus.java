/*
 * One shared Otto event bus, created on the first getInstance call.
 */
package gwy.winlesson.app.jobstore.bus;

import com.squareup.otto.Bus;

public class CommonBus extends Bus {
    private CommonBus(){

    }

    private static CommonBus bus = null;

    public static CommonBus getInstance() {
        // The second null check inside the lock keeps two racing callers from each building a bus.
        if (bus == null) {
            synchronized (CommonBus.class) {
                if (bus == null) {
                    bus = new CommonBus();
                }
            }
        }
        return bus;
    }
}
