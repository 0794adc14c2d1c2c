/*
 * One course_list entry: a course id and creation time, both kept as strings.
 */
package news.cage.com.wlnews.bean;

public class VideoStreamCourseData {

    public String course_id;
    public String created_at;
}
