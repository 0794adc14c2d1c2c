/*
 * These helpers only forward to the utillib versions, so both modules inflate layouts the same
 * way.
 */
package gwy.winlesson.app.jobstore.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * 职位库模块的通用工具，布局填充交给 utillib 的 CommonUtil
 */
public class CommonUtil {

    public static View inflateView(Context context, int layoutId) {
        return news.cage.com.utillib.CommonUtil.inflateView(context, layoutId);
    }

    /**
     * This overload keeps the parent's layout parameters on the item root.
     */
    public static View inflateView(ViewGroup parent, int layoutId) {
        return news.cage.com.utillib.CommonUtil.inflateView(parent, layoutId);
    }
}
