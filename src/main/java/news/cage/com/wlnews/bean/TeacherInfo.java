/*
 * Teacher record with two field sets, camelCase (teacherName, teacherPic) and snake_case
 * (teacher_name, teacher_head). Only the set matching the payload keys gets filled.
 */
package news.cage.com.wlnews.bean;

import java.io.Serializable;

/**
 * 老师信息实体类
 */
public class TeacherInfo implements Serializable {

    public String teacherId;
    public String teacherName;
    public String teacherDes; // 老师描述
    public String teacherPic; // 老师头像
    public String subject;
    public String ranks;
    public int score;

    public String teacher_head;
    public String teacher_des;
    public String teacher_name;
    public String teacher_id;
}
