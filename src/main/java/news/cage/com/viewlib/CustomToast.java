/*
 * Shows a short toast inflated from the toast_yellow layout, with the message in its text view and
 * the toast raised a third of the display height above the bottom edge. Null or empty messages
 * show nothing.
 */
package news.cage.com.viewlib;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

public class CustomToast {

    public static void showToast(Context context, String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }

        View toastRoot = LayoutInflater.from(context).inflate(R.layout.toast_yellow, null);
        TextView textView = toastRoot.findViewById(R.id.tv_toast_text);
        textView.setText(msg);
        Toast toast = new Toast(context);
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        // Example: on a display 1920 pixels high the offset is 640 pixels above the bottom.
        toast.setGravity(Gravity.BOTTOM, 0, windowManager.getDefaultDisplay().getHeight() / 3);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(toastRoot);
        toast.show();
    }
}
