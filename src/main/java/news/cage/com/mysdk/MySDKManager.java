/*
 * Keeps a single lazily created instance and the Context passed when it is first created, both in
 * static fields; init has an empty body.
 */
package news.cage.com.mysdk;

import android.content.Context;

/**
 * <pre>
 *     desc   : SDK管理类
 * </pre>
 */
public class MySDKManager {

    private static MySDKManager sManager;
    private static Context      sContext;

    private MySDKManager(Context context) {
        sContext = context;
    }

    /**
     * Later calls return the same instance and ignore their context argument.
     */
    public static MySDKManager getManager(Context context) {
        if (null == sManager) {
            synchronized (MySDKManager.class) {
                if (null == sManager) {
                    sManager = new MySDKManager(context);
                }
            }
        }
        return sManager;
    }

    public void init() {
    }

}
