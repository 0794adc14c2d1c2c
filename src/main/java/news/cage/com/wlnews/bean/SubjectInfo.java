/*
 * Serializable question record: id, stem, type, position, answer, section and material text, with
 * options held as SelectionInfo entries that carry click state.
 */
package news.cage.com.wlnews.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 题目数据实体类
 */
public class SubjectInfo implements Serializable {

    public String subjectId;
    public String correctItem;
    public String createTime;
    public String paperTypeId;
    public String section_code;
    public String subjectIndex;
    public String subjectDes;
    public String subjectType;

    public String materialDecript; // 资料描述

    public ArrayList<SelectionInfo> selections;

}
