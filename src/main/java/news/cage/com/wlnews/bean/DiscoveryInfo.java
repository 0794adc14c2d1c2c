/*
 * Response wrapper whose payload is a list of DiscoveryData articles.
 */
package news.cage.com.wlnews.bean;

import com.lorratix.baselib.domain.BaseResponseData;

import java.util.ArrayList;

/**
 * 资讯数据实体类
 */
public class DiscoveryInfo extends BaseResponseData {

    public ArrayList<DiscoveryData> articles;
}
