/*
 * Small id, name, title and position record, used for categories, tags and areas.
 */
package news.cage.com.wlnews.bean;

import java.io.Serializable;

/**
 * 分类类型实体类
 */
public class CommonType implements Serializable {

    public String name;
    public String id;
    public String title;
    public int position;
}
