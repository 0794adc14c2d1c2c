/*
 * Shared shape for a named, positioned type, used for both the tag and the category of an article.
 */
package news.cage.com.wlnews.news.bean;

import com.lorratix.baselib.domain.BaseResponseData;

public class CommonType extends BaseResponseData {

    //类别id
    public String id;
    //文章一级类型
    public String name;
    //二级分类Id
    public String page_id;
    //位置
    public int position;
    public String section_code;
    public String title;
}
