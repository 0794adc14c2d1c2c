/*
 * Stand-in for ARouter's com.alibaba.android.arouter.facade.Postcard: a path and the extras to open
 * it with. navigation() looks among the activities the app's manifest declares for the one whose
 * @Route has the path and starts it with the extras, from the application given to ARouter.init.
 */
package com.alibaba.android.arouter.facade;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

public class Postcard {
    private final String path;
    private final Bundle extras = new Bundle();

    public Postcard(String path) {
        this.path = path;
    }

    public Postcard withString(String key, String value) {
        extras.putString(key, value);
        return this;
    }

    public Postcard withBoolean(String key, boolean value) {
        extras.putBoolean(key, value);
        return this;
    }

    /** Returns null, as for every activity route; logs a warning when no activity has the path. */
    public Object navigation() {
        Context context = ARouter.getApplication();
        Class<?> activity = findActivity(context);
        if (activity == null) {
            Log.w("ARouter", "There is no route matched the path " + path);
            return null;
        }
        Intent intent = new Intent(context, activity);
        intent.putExtras(extras);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return null;
    }

    /**
     * Only activities the manifest declares are searched, unlike ARouter, which finds routes in
     * tables generated at build time.
     */
    private Class<?> findActivity(Context context) {
        try {
            PackageInfo info = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
            if (info.activities == null) {
                return null;
            }
            for (ActivityInfo activityInfo : info.activities) {
                Class<?> c = Class.forName(activityInfo.name, false, context.getClassLoader());
                Route route = c.getAnnotation(Route.class);
                if (route != null && path.equals(route.path())) {
                    return c;
                }
            }
            return null;
        } catch (PackageManager.NameNotFoundException | ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
