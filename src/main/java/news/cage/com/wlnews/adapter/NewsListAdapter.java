/*
 * Expandable list whose groups are Discovery.DiscoveryList and whose children are DiscoveryData
 * items. When ads are on, group 0 gets an extra child at index 0, shown by ChildAdHolder, and the
 * data lookups for that group shift down by one; other groups are unchanged. getChildrenCount,
 * getChildHolder and getChildData all apply the same offset and must stay in step.
 */
package news.cage.com.wlnews.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import com.lorratix.baselib.ui.BaseExpandableListAdapter;
import com.lorratix.baselib.ui.BaseListViewHolder;
import com.lorratix.baselib.utils.InitApiManager;

import news.cage.com.wlnews.bean.Discovery;
import news.cage.com.wlnews.bean.DiscoveryData;
import news.cage.com.wlnews.holder.ChildAdHolder;
import news.cage.com.wlnews.holder.NewsChildHolder;
import news.cage.com.wlnews.holder.NewsGropHolder;

/**
 * 用来展示分区内容的adapter
 */
public class NewsListAdapter extends BaseExpandableListAdapter<Discovery.DiscoveryList, DiscoveryData> {

    public NewsListAdapter(Activity activity) {
        super(activity);
    }

    /**
     * 该方法用来提供groupView的holder
     *
     * @param groupPosition 用于标记当前groupView的位置
     * @param parent        这是列表使用的parent标记
     */
    @Override
    protected BaseListViewHolder<Discovery.DiscoveryList> getGroupHolder(int groupPosition, ViewGroup parent) {
        // Every group gets the same holder type; the position and parent are not used.
        return new NewsGropHolder(mActivity);
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Only group 0 gains a row, e.g. 5 items in group 0 give 6 children while group 1 with 5
        // items stays at 5.
        if (InitApiManager.isShowAd()) {
            if (0 == groupPosition) {
                //第一部分的列表长度
                return super.getChildrenCount(groupPosition) + 1;
            } else {
                //第二部分的列表长度
                return super.getChildrenCount(groupPosition);
            }
        } else {
            return super.getChildrenCount(groupPosition);
        }
    }

    /**
     * 该方法用来提供childView的holder
     *
     * @param groupPosition 用于反映该child属于第几个组
     * @param childPosition 用于标记当前的child的position
     * @param parent        这是当前列表使用的parent标记
     */
    @Override
    protected BaseListViewHolder<DiscoveryData> getChildHolder(int groupPosition, int childPosition, ViewGroup parent, int groupCount) {
        BaseListViewHolder holder = null;
        /**
         * 此处的holder做判断
         */
        if (InitApiManager.isShowAd()) {
            //第一部分
            if (0 == groupPosition) {

                if (0 == childPosition) {
                    // Child 0 of group 0 holds the ad, and its holder is given the ad unit id.
                    holder = new ChildAdHolder(mActivity, parent);
                    ((ChildAdHolder) holder).setAdId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
                } else {
                    // The count passed here already includes the ad row, so the holder sees
                    // positions 1 to n out of n + 1 children.
                    holder = new NewsChildHolder(mActivity, parent);
                    ((NewsChildHolder) holder).setPosition(childPosition, getChildrenCount(groupPosition), groupCount, groupPosition);
                }
            } else {
                //第二部分
                holder = new NewsChildHolder(mActivity, parent);
                ((NewsChildHolder) holder).setPosition(childPosition, getChildrenCount(groupPosition), groupCount, groupPosition);
            }
        } else {
            holder = new NewsChildHolder(mActivity, parent);
            ((NewsChildHolder) holder).setPosition(childPosition, getChildrenCount(groupPosition), groupCount, groupPosition);
        }

        return holder;
    }

    /**
     * 根据数据源获取对应的ChildData数据
     *
     * @param childPosition 绑定childView需要的数据源
     */
    @Override
    protected DiscoveryData getChildData(int groupPosition, int childPosition) {
        // Child 0 of group 0 returns null because the ad holder needs no item; child 1 reads item
        // 0, and other groups read directly.
        if (InitApiManager.isShowAd()){
            if (groupPosition == 0){
                //第一部分
                if (0 == childPosition){
                    return null;
                }else {
                    return super.getChildData(groupPosition,childPosition - 1);
                }
            }else {
                //第二部分
                return super.getChildData(groupPosition,childPosition);
            }
        }else {
            return super.getChildData(groupPosition,childPosition);
        }
    }
}
