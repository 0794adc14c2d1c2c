/*
 * Option with id and text, plus click and long-click flags that default to false.
 */
package news.cage.com.wlnews.bean;

import java.io.Serializable;

/**
 * 课程选项实体类
 */
public class SelectionInfo implements Serializable {

    public String itemId;
    public String itemDecript;
    public boolean clickState;
    public boolean longClickState;
}
