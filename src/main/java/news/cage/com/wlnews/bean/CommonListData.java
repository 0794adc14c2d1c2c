/*
 * One flat record type serves articles, messages, comments, topics, courses, questions and orders
 * alike. Each payload fills only the keys it carries, and the rest stay at 0 or null. Structured
 * parts come from nested beans: CommonType, TeacherInfo, ThemeCommentInfo, CourseInfo, UserInfo,
 * SelectionInfo, SubjectInfo and LatestVideoRecord. Every one of them implements Serializable, as
 * this class does.
 */
package news.cage.com.wlnews.bean;

import com.lorratix.baselib.domain.BaseResponseData;

import java.io.Serializable;
import java.util.List;

/**
 * 通用数据实体类
 */
public class CommonListData extends BaseResponseData implements Serializable {

    public int id;
    public int article_id;
    public String title;
    public String desc;
    public String original_link;
    public String short_url;
    public String qr_code;
    public String thumbnail;
    public int view_count;
    public CommonType category;
    public CommonType tag;
    public String content;
    public String contentType;
    public String author;
    public String created_at;
    public int comment_count;
    public int participant_count;

    public LatestVideoRecord latestVideoInfo;

    public int isSubscribed;

    public int is_completed;

    public String msgId;

    public int msgType;

    public String msgContent;

    public String createTime;

    public String commentId;

    public String commentTime;

    public String image;

    public List<TeacherInfo> teacherInfo;

    public String background_image;

    public String share_url;

    public String topic_image;

    public String source;

    public String latestCommentId;

    public int commentSource;

    public List<ThemeCommentInfo> comment_list;

    public CourseInfo courseInfo;

    public UserInfo userInfo;

    public List<String> choseIndexList;

    public String subjectId;
    public String exaPoint;
    public String correctItem;
    public String analysis;
    public String confoundIndex;
    public String paperTypeId;
    public String section_code;

    public List<SelectionInfo> selections;

    public String subjectType;
    public String subjectIndex;
    public String subjectDes;

    public String objectId;
    public int objectType;

    public String reviewPic;

    public String courseId;
    public int hasAnswered;
    public String courseName;
    public float coursePrice;

    public int subscribeNum;

    public String userId;
    /**
     * userId and user_id, like user and userInfo, are separate fields. Gson binds keys to field
     * names exactly, so only the spelling the payload uses gets filled; read that one.
     */
    public String user_id;

    public UserInfo user;

    public String courseCover;
    public String materialDecript;
    public String reviewContent;

    public String url;

    public String handoutsUrl;

    public int num;

    public String activity_title;
    public String activity_content;
    public int rightNum;
    public int viewNum;
    public int videoNum;
    public SubjectInfo subjectInfo;

    public String orderId;

    public double payJe;
    public int status;

    public String activity_desc;

    public int payType;

    public double price;

    public int ansWrongNum;
    public int totalNum;

    /**
     * Separate from the same-named class inside CourseInfo, which has more fields. The two types
     * are not interchangeable.
     */
    public class LatestVideoRecord implements Serializable {

        /**
         * 视频名称
         */
        public String videoName;

        /**
         * 已观看视频时长
         */
        public long beyondTime;
    }
}
