/*
 * Holds a helper that switches a user row between its VIP and normal look.
 */
package news.cage.com.wlnews.utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import news.cage.com.wlnews.R;

/**
 * 头像相关的显示工具
 */
public class ImgUtils {

    /**
     * vip大于0时显示头像外的vip圈和vip标志，用户名用主题黄；否则隐藏并用普通文字色
     */
    public static void setVipHeadView(int vip, View vipHeadCircle, ImageView vipHeader, TextView userName) {
        // Zero and negative values count as non-VIP. For example, vip=2 shows the circle and badge
        // and colours the name yellow, while vip=0 hides both and uses gray.
        boolean isVip = vip > 0;
        vipHeadCircle.setVisibility(isVip ? View.VISIBLE : View.GONE);
        vipHeader.setVisibility(isVip ? View.VISIBLE : View.GONE);
        userName.setTextColor(userName.getResources().getColor(isVip ? R.color.theme_yellow : R.color.gray_333333));
    }
}
