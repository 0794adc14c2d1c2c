/*
 * Response holding the list of news categories, each with its own articles.
 */
package news.cage.com.wlnews.news.bean;

import com.lorratix.baselib.domain.BaseResponseData;

import java.util.List;

public class News extends BaseResponseData {

    public List<NewsCategorie> categories;

}
