/*
 * Small stateless helpers over LayoutInflater, DisplayMetrics and AudioManager. All volume calls
 * act only on the music stream.
 */
package news.cage.com.utillib;

import android.content.Context;
import android.media.AudioManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 通用工具：布局填充、屏幕宽高、媒体音量
 */
public class CommonUtil {

    /**
     * 填充布局，不挂到父控件上
     */
    public static View inflateView(Context context, int layoutId) {
        // With no parent, the root's layout_ attributes from the XML are dropped.
        return LayoutInflater.from(context).inflate(layoutId, null);
    }

    /**
     * 按列表父控件填充item布局，保留父控件的布局参数但不添加进去
     */
    public static View inflateView(ViewGroup parent, int layoutId) {
        // Attaching is left to the caller, such as a RecyclerView adapter.
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
    }

    /**
     * The width is in pixels of the current display metrics, so it changes with orientation.
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int dip2px(Context context, float dpValue) {
        // This rounds to the nearest pixel through ScreenUtils.
        return ScreenUtils.dp2px(context, dpValue);
    }

    /**
     * 当前媒体音量
     */
    public static int getCurrentVolum(Context context) {
        // The current volume is within 0 to getMaxVolum.
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    /**
     * 最大媒体音量
     */
    public static int getMaxVolum(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        return audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    }

    /**
     * 设置媒体音量，不弹出系统音量条
     */
    public static void setAudio(int volum, Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // A flag value of 0 sets the level without showing a system volume panel or playing a
        // sound.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volum, 0);
    }
}
