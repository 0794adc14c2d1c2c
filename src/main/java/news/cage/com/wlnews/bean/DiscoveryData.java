/*
 * Article record with links, thumbnail, counters, author and time, and a CommonType category and
 * tag. It is not Serializable, unlike CommonListData.
 */
package news.cage.com.wlnews.bean;

/**
 * 资讯数据实体类
 */
public class DiscoveryData {

    public int id;
    public String title;
    public String desc;
    public String original_link;
    public String short_url;
    public String qr_code;
    public String thumbnail;
    public int view_count;
    public CommonType category;
    public CommonType tag;
    public String author;
    public String created_at;
    public int comment_count;
}
