/*
 * Shows a short toast built from the toast_custom layout, placed at the bottom of the screen and
 * lifted up by the screen height divided by a shared static divisor. The two error helpers only
 * build a message text and pass it to showToast, so all toasts get the same layout, position and
 * short duration.
 */
package gwy.winlesson.lib.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

/**
 * 自定义Toast
 *
 */

public class CustomToast {

    /**
     * Divisor for the upward offset, shared by every later toast until setScreenPosNum changes it.
     * It must not be zero, because the offset is an integer division by it.
     */
    private static int screenPosNum=3;


    /**
     * 自定义Toast
     *
     * @param context 上下文
     * @param text   文本信息
     */
    public static void showToast(Context context, String text) {

        // Null or empty text shows nothing at all.
        if (!TextUtils.isEmpty(text)) {

            View toastRoot = LayoutInflater.from(context).inflate(R.layout.toast_custom, null);
            TextView textView= toastRoot.findViewById(R.id.tv_toast_text);
            textView.setText(text);

            Toast toast = new Toast(context);

            //获取屏幕高度
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics dm = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(dm);

            // The offset is counted up from the bottom edge: with a 1920 px tall display and the
            // default divisor 3, the toast sits 640 px above the bottom.
            toast.setGravity(Gravity.BOTTOM, 0, dm.heightPixels / screenPosNum);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setView(toastRoot);
            toast.show();
        }
    }

    public static void setScreenPosNum(int num){
      screenPosNum=num;
    }


    /**
     * Toast显示通用错误信息
     *
     * @param context 上下文
     * @param method 方法名称
     * @param code 错误码
     * @param msg 错误信息
     */
    public static void showCommonOnFailMessage(Context context,String method,int code,String msg){
        // For example, method "login", code 401 and msg "expired" give "login错误码:401", a newline,
        // then "错误信息:expired".
        String text=method+"错误码:"+String.valueOf(code)+"\n"+"错误信息:"+msg;
        showToast(context,text);
    }

    /**
     * 通用网络错误提示
     * @param context
     */
    public static void showCommonOnNetErrorMessage(Context context){
        showToast(context,context.getResources().getString(R.string.on_net_error_toast));
    }

}
