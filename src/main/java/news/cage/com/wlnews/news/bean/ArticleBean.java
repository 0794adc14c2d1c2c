/*
 * Single-article response holding the ArticleInfo and an int is_collect value.
 */
package news.cage.com.wlnews.news.bean;

import com.lorratix.baselib.domain.BaseResponseData;

public class ArticleBean extends BaseResponseData {

    public int is_collect;
    public ArticleInfo article;

}
