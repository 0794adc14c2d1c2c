/*
 * Pages through news categories, creating a fresh ArticleListFragment for each category in the
 * News data. The page count is 0 until setData supplies the data.
 */
package news.cage.com.wlnews.news.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import news.cage.com.wlnews.news.bean.News;
import news.cage.com.wlnews.news.fragment.ArticleListFragment;

public class NewsFragmentAdapter extends FragmentStatePagerAdapter {

    private News mData;

    public NewsFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setData(News data) {
        mData = data;
    }
    @Override
    public Fragment getItem(int position) {
        // The state pager adapter can destroy and recreate pages, so each page gets a new fragment
        // set up from the category at that position.
        ArticleListFragment articleListFragment = new ArticleListFragment();
        articleListFragment.setCategory_id(mData.categories.get(position).id,position);
        return  articleListFragment;
    }
    @Override
    public int getCount() {
        // A null mData gives 0 pages, so getItem is not reached before setData.
        return mData == null ? 0 : mData.categories.size();
    }
}
