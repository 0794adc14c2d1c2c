/*
 * One news category with a display name, title image, position and its articles.
 */
package news.cage.com.wlnews.news.bean;

import java.util.List;

public class NewsCategorie {

    public int id;
    public String name;
    public String title_img;
    public int position;
    public List<ArticleInfo> articles;
}
