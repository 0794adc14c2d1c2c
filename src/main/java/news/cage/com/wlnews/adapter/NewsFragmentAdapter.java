/*
 * Builds one NewsListFragment page per area of the Discovery set through setData, passing the area
 * id and page index. The count is 0 until data is set, and setData does not notify the pager
 * itself.
 */
package news.cage.com.wlnews.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import news.cage.com.wlnews.bean.Discovery;
import news.cage.com.wlnews.fragment.NewsListFragment;

public class NewsFragmentAdapter extends FragmentStatePagerAdapter {
    private Discovery mData;

    public NewsFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setData(Discovery data) {
        this.mData = data;
    }

    @Override
    public Fragment getItem(int position) {
        NewsListFragment newsListFragment = new NewsListFragment();
        // Assumes setData was called with a non-null Discovery; getCount returns 0 before that, so
        // the pager asks for no pages.
        newsListFragment.setAreaId(mData.areas.get(position).id);
        newsListFragment.setPosition(position);
        return newsListFragment;
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.areas.size();
    }

}
