/*
 * Lazily creates one shared Otto event bus with a double-checked lock; NewsFragment posts
 * NewsRefreshBean events on it when category data reloads.
 */
package news.cage.com.wlnews.news.bus;

import com.squareup.otto.Bus;

public class CommonBus extends Bus {
    private static CommonBus bus;

    private CommonBus() {
    }

    public static CommonBus getInstance() {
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
