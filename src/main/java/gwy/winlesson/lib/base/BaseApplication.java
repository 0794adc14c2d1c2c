/*
 * Stores the application context in a static field and starts the router once the process's
 * Application is created.
 */
package gwy.winlesson.lib.base;

import android.app.Application;
import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * 基础Application：保存全局Context，初始化路由
 */
public class BaseApplication extends Application {

    private static Context sContext;

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = getApplicationContext();
        ARouter.init(this);
    }

    /**
     * 全局Context，Application创建后可用
     */
    public static Context getContext() {
        // This returns null until onCreate has run.
        return sContext;
    }
}
