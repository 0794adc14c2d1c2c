/*
 * Glide loads the url asynchronously into the ImageView, tied to the given context's lifecycle.
 */
package news.cage.com.utillib;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * 控件工具
 */
public class ViewUtils {

    /**
     * 用Glide加载网络图片
     */
    public static void showImg(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }
}
