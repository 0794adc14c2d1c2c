package news.cage.com.wlnews.bean;

/**
 * 解析视频
 */
public class AnalysisVideoBean {

    /** 播放地址 */
    public String play_url;

    /** 封面图地址 */
    public String cover_url;

    /** 解析视频ID */
    public String file_id;
}
