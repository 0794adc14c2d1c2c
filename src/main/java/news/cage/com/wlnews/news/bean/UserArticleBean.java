/*
 * Response holding a plain list of ArticleInfo items.
 */
package news.cage.com.wlnews.news.bean;

import com.lorratix.baselib.domain.BaseResponseData;

import java.util.List;

public class UserArticleBean extends BaseResponseData {

    public List<ArticleInfo> articles;
}
