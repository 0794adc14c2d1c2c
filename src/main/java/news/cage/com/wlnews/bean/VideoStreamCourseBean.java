/*
 * Response wrapper; result holds a VideoStreamCourseListBean whose course_list carries the
 * entries.
 */
package news.cage.com.wlnews.bean;

import com.lorratix.baselib.domain.BaseResponseData;

public class VideoStreamCourseBean extends BaseResponseData {

    public VideoStreamCourseListBean result;
}
