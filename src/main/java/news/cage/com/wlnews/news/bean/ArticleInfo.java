/*
 * Article record used both in single-article and list responses, with content, counters and links.
 */
package news.cage.com.wlnews.news.bean;

import com.lorratix.baselib.domain.BaseResponseData;

public class ArticleInfo extends BaseResponseData {
    public long id;
    public String qr_code;
    public String short_url;
    public int comment_count;
    public int article_id;
    public String content;
    public String title;
    //阅读量
    public int view_count;
    public String thumbnail;
    public String original_link;
    public String image_url;
    public String created_at;

    public String user_id;
    public String tag_name;
    public String desc;
    public String author;
    /**
     * Tag, category and author appear both as flat strings and as nested CommonType or UserInfo
     * objects.
     */
    public String category_name;
    public CommonType tag;
    public UserInfo user;
    public CommonType category;
    public int show_top_data;
}
