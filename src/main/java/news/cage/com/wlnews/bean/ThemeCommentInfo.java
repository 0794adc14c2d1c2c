/*
 * Topic comment with reply_count, admire_count and an author user. reply_content nests another
 * ThemeCommentInfo, so a reply chain goes as deep as the payload.
 */
package news.cage.com.wlnews.bean;

import com.lorratix.baselib.domain.BaseResponseData;

import java.io.Serializable;

public class ThemeCommentInfo extends BaseResponseData implements Serializable {


    public int id;
    public String topic_id;
    public String reply_comment_id;
    public String content;
    public int reply_count;
    public int admire_count;
    public String created_at;
    public ThemeCommentInfo reply_content;
    public String nickname;
    public int admire_status;
    public UserInfo user;

}
