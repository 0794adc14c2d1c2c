/*
 * User record with a vip flag, LevelData level details, and paired camelCase and snake_case fields
 * such as userId/user_id and imageUrl/image_url. Only the spelling present in the payload is
 * filled.
 */
package news.cage.com.wlnews.bean;

import java.io.Serializable;

/**
 * 用户信息实体类
 */
public class UserInfo implements Serializable {

    public int vip;
    public String userId;
    public String nickname;
    public int type;

    public LevelData level;

    public String user_id;
    public String username;
    public String ranks;
    public String current_exam_type_id;
    public int subject_right_num;
    public int sex;
    public String imageUrl;
    public String image_url;

    public class LevelData implements Serializable {

        public String name;
        public int grade;
        public int experience;
        public String level_image;
        public String level_show;
        public String msg;
    }
}
