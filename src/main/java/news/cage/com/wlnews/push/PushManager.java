/*
 * Holds one lazily created, process-wide wrapper around the JPush SDK: getManager keeps the
 * context from its first call, and init switches off SDK debug logging and starts push with that
 * stored context.
 */
package news.cage.com.wlnews.push;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

public class PushManager {

    private static PushManager mManager;
    private Context context;
    public static final int NOTIFY_STYLE = 110;

    private PushManager(Context context) {
        this.context = context;
    }

    public static PushManager getManager(Context context) {
        // The check is repeated inside the lock so that two threads cannot both create an
        // instance; later context arguments are ignored.
        if (mManager == null) {
            synchronized (PushManager.class) {
                if (mManager == null) {
                    mManager = new PushManager(context);
                }
            }
        }
        return mManager;
    }

    public void init() {
        JPushInterface.setDebugMode(false);
        JPushInterface.init(context);


    }

    public void doUnhandleAction(){
    }
}
