/*
 * Runs the base setup first, then starts the SDK manager with this application.
 */
package news.cage.com.wlnews;

import android.content.Context;

import gwy.winlesson.lib.base.BaseApplication;
import news.cage.com.mysdk.MySDKManager;

/**
 * 应用的Application，职位库模块的BaseApplication与本类是同一个对象
 */
public class MyApplication extends BaseApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        // super.onCreate runs first, so the static context and the router are ready before the SDK
        // starts.
        MySDKManager.getManager(this).init();
    }

    public static Context getContext() {
        return BaseApplication.getContext();
    }
}
