/*
 * Holds route path constants and starts ARouter navigation with no extra arguments.
 */
package gwy.winlesson.lib.winlesson;

import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 *  路由管理类
 */

public class RouteManager  {




    public static final String Main_Activity = "/main/activity/main";

    public static final String Login_Activity = "/account/activity/login";



    /**
     * 跳转到活动
     */
    public static void simpleToActivity(String router) {

        // A null or empty route is ignored, so no navigation happens.
        if (!TextUtils.isEmpty(router))
            ARouter.getInstance().build(router).navigation();
    }

}
