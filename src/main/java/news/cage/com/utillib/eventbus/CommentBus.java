package news.cage.com.utillib.eventbus;

import com.squareup.otto.Bus;

/**
 * Single shared Otto bus for comment events; every poster and subscriber must use getInstance() so
 * they share the same bus.
 */
public class CommentBus extends Bus {

    //安全懒汉模式
    private static volatile CommentBus bus;

    private CommentBus() {
    }

    public static CommentBus getInstance() {
        if (bus == null) {
            // The second null check inside the lock stops two threads that both saw null from each
            // creating an instance. The field is volatile, so the unlocked read never sees a partly
            // built bus.
            synchronized (CommentBus.class) {
                if (bus == null) {
                    bus = new CommentBus();
                }
            }
        }
        return bus;
    }
}
