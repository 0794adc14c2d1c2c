/*
 * Lazily creates one shared Otto event bus with a double-checked lock, so callers of getInstance
 * get the same instance, and the private constructor stops other instantiation.
 */
package news.cage.com.wlnews.news.bus;

import com.squareup.otto.Bus;

public class CommentBus extends Bus {
    private static CommentBus bus;

    private CommentBus() {
    }

    public static CommentBus getInstance() {
        if (bus == null) {
            synchronized (CommentBus.class) {
                if (bus == null) {
                    bus = new CommentBus();
                }
            }
        }
        return bus;
    }
}
