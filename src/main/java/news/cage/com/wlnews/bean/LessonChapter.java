/*
 * Chapter list response: result.videoList groups videos by type, and each group holds regular
 * videos plus a separate vip_videos list. Every nested class is non-static, so each instance
 * refers to its enclosing one.
 */
package news.cage.com.wlnews.bean;

import com.lorratix.baselib.domain.BaseResponseData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 课程章节实体类
 */
public class LessonChapter extends BaseResponseData implements Serializable {

    public boolean is_vip;
    public ChapterData result;

    public class ChapterData implements Serializable {

        public String timestamp;
        public ArrayList<VideoInfo> videoList;

        public class VideoInfo implements Serializable {

            public String videoTypeId;
            public String typeName;
            public String typeCode;
            public ArrayList<Video> videos;
            /**
             * Declared as List while videos is an ArrayList; both hold the same Video type.
             */
            public List<Video> vip_videos;

            public class Video implements Serializable {

                public String videoId;
                public String lessonId;
                public String videoTypeId;
                public String videoName;
                public long duration;
                public String videoAdressMp4Bq;

                public int isSubscribed;
                public String startTime;
                public String endTime;
                public int isLive;
                public String liveUrl;
                public int is_vip;
                public String handoutsUrl;
                public long videoSize;

                public String lessonName;
                public String channelId;
                public long beyond_time;

            }
        }
    }
}
