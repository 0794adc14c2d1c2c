/*
 * Response holding a single NewsCategorie together with its articles.
 */
package news.cage.com.wlnews.news.bean;

import com.lorratix.baselib.domain.BaseResponseData;

public class NewsSingle extends BaseResponseData {

    public NewsCategorie category;

}
