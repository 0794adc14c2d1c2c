/*
 * Both checks read the connectivity service's active network.
 */
package news.cage.com.utillib;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态工具
 */
public class NetUtils {

    /**
     * 判断网络是否连接
     */
    public static boolean checkConnected(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        // No active network gives null, which counts as not connected.
        return info != null && info.isConnected();
    }

    /**
     * 判断当前是否使用移动网络（非wifi）
     */
    public static boolean isMobileNet(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        // The network must be connected and be of the mobile type; Wi-Fi or no network gives
        // false.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    private static NetworkInfo getActiveNetworkInfo(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo();
    }
}
