package news.cage.com.wlnews.utils;

/**
 * 时间的工具类
 */
public class TimeUtils {
    /**
     * 秒数转换成--分钟:秒钟
     */
    public static String longToString(long mis){
        long seconds = mis/60;
        long miniutes=mis%60;
        return String.format("%02d:%02d", seconds, miniutes);//不足两位时高位补零
    }
}
