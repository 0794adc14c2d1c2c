/*
 * Course advert nested in CourseInfo.course_adv: image, H5 link, show and skip type codes, and
 * seconds.
 */
package news.cage.com.wlnews.bean;

import java.io.Serializable;

public class CourseAdBean implements Serializable {

    public int id;
    public String course_id;
    public String web_image_url;
    public String h5_url;
    public int show_type;
    public int skip_type;
    public int seconds;
}
