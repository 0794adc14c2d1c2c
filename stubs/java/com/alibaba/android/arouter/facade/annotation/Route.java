/* Stand-in for ARouter's com.alibaba.android.arouter.facade.annotation.Route: the path an activity is opened by, read at run time. */
package com.alibaba.android.arouter.facade.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * RUNTIME so that Postcard can read it by reflection; ARouter's own Route is kept only in class
 * files.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Route {
    String path();
}
