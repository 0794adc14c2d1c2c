/*
 * Discovery page response: area tags, carousel banner items, and categories that each hold their
 * own list of DiscoveryData articles.
 */
package news.cage.com.wlnews.bean;

import com.lorratix.baselib.domain.BaseResponseData;

import java.util.ArrayList;

/**
 * 发现
 */
public class Discovery extends BaseResponseData {

    public ArrayList<CommonType> areas;

    public ArrayList<DiscoveryList> categories;

    public ArrayList<DiscoveryBanner> infos; // 轮播图

    /**
     * A category carrying a title image, a position and its articles.
     */
    public class DiscoveryList {

        public int id;
        public String name;
        public String title_img;
        public int position;

        public ArrayList<DiscoveryData> articles;
    }

    public class DiscoveryBanner {

        public int sort_id;
        public String carousel_pic;
        public String title;
        public String info_id;
        public int type;
        public String content;
    }
}
