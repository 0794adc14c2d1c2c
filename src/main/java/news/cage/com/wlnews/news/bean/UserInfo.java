/*
 * Serializable user profile referenced from ArticleInfo and ArticleCommentInfo. It holds ids,
 * names, avatar fields, counters such as subject_right_num, flags such as vip, and a
 * Level.LevelData level.
 */
package news.cage.com.wlnews.news.bean;

import java.io.Serializable;

public class UserInfo implements Serializable {

    public String user_id;
    public String imageUrl;
    //用户当前试题
    public String current_exam_type_id;
    public String userId;
    public int type;
    public String ranks;
    public String image_url;
    public String nickname;
    public String username;
    public int sex;
    public int subject_right_num;
    public int vip;
    public int is_fighting_user;
    //用户等级
    public Level.LevelData level;
}
