/*
 * Response wrapper carrying the tag list as CommonType entries.
 */
package news.cage.com.wlnews.bean;

import com.lorratix.baselib.domain.BaseResponseData;

import java.util.ArrayList;

/**
 * 资讯分类实体类
 */
public class DiscoveryTypes extends BaseResponseData {

    public ArrayList<CommonType> tags;
}
