/*
 * Response wrapping a list of comments, each an ArticleCommentInfo.
 */
package news.cage.com.wlnews.news.bean;

import com.lorratix.baselib.domain.BaseResponseData;

import java.util.List;

public class ArticleComment extends BaseResponseData {
    public List<ArticleCommentInfo> comments;
}
