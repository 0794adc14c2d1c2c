/*
 * One comment with its text, creation time, the id of its article and the commenting user's
 * UserInfo.
 */
package news.cage.com.wlnews.news.bean;

import com.lorratix.baselib.domain.BaseResponseData;

public class ArticleCommentInfo extends BaseResponseData {
    public String user_id;
    public int article_id;
    public String content;
    public String created_at;
    public UserInfo user;
}
