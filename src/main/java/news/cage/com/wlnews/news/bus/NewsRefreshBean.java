/*
 * NewsFragment posts this event on CommonBus, carrying the newly loaded News data.
 */
package news.cage.com.wlnews.news.bus;

import news.cage.com.wlnews.news.bean.News;

/**
 * 资讯分类数据刷新时，下发参数
 */

public class NewsRefreshBean {
    public News news;
}
