/*
 * Holds course_list, the VideoStreamCourseData entries inside VideoStreamCourseBean.result.
 */
package news.cage.com.wlnews.bean;

import java.util.List;

public class VideoStreamCourseListBean {

    public List<VideoStreamCourseData> course_list;
}
