/*
 * Formats seconds as zero-padded minutes:seconds without hours, e.g. 125 → 02:05, 3725 → 62:05.
 */
package news.cage.com.wlnews.utils;

/**
 * 时间的工具类
 */
public class TimeUtils {
    /**
     * 秒数转换成--分钟:秒钟
     */
    public static String longToString(long totalSeconds){
        long minutes = totalSeconds/60;
        long seconds=totalSeconds%60;
        return String.format("%02d:%02d", minutes, seconds);//不足两位时高位补零
    }
}
