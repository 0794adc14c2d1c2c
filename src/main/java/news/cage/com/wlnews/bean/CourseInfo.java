/*
 * Course record that carries both camelCase and snake_case copies of many fields, such as
 * courseId/course_id, coursePrice/course_price and teacherInfo/teachers. JSON keys bind to field
 * names exactly, so only the variant that matches the payload is filled. Inner classes describe
 * the alternative priced versions, the latest watched video and share data, and course_adv links
 * to CourseAdBean.
 */
package news.cage.com.wlnews.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 课程实体类
 */
public class CourseInfo implements Serializable {

    public String courseId;
    public String courseName;
    public String courseTypeId;

    /**
     * coursePrice is a float while course_price is a double, so the two copies of a price can
     * differ in rounding.
     */
    public float coursePrice;
    public String courseCover;
    public float averageScore;
    public String courseDescript;
    public String handoutsUrl;
    public long courseNums; // 课程章节数量
    public long disStopTime;
    public boolean has_try_me;
    public boolean has_pay;

    public String intro_pic;
    public List<String> intro_pic_crops;

    public float average_score;
    public String evaluateNum;

    public int isSubscribed;
    public int buyState;
    public ArrayList<TeacherInfo> teacherInfo;
    public int subscribeNum;
    public CommonType tag;
    public ArrayList<OtherCourse> muliti_price_courses;

    public String introPic;

    public LatestVideoRecord latestVideoInfo;

    public int is_live;

    public int needAddress;
    public int need_address;

    public int weight;

    public int videoNum;
    public int video_num;

    public int isLive; // 是否属于正在直播的课程

    /**
     * 课程是否收藏
     */
    public int isCollected;

    public String course_name;
    public String course_desc;
    public double course_price;
    public String teacher_super_cover;
    public String course_id;
    public int subscribe_num;
    public String course_cover;
    public int evaluate_num;
    public String handouts_name;
    public String handouts_url;
    public ArrayList<TeacherInfo> teachers;
    public CourseAdBean course_adv;
    public CourseShare course_share;

    public class OtherCourse implements Serializable {

        public String course_id;
        public String detail_name;

        public int selected;
    }

    /**
     * Unlike CommonListData.LatestVideoRecord, this one adds the video id, MP4 address and live
     * URL.
     */
    public class LatestVideoRecord implements Serializable {

        public String videoId;
        public String videoName;
        public String videoAdressMp4Bq;

        public long beyondTime;
        public String liveUrl;
    }

    public class CourseShare implements Serializable {

        public int id;
        public String course_id;
        public String msg;
        public double price;
    }
}
