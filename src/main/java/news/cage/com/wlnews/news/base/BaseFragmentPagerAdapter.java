/*
 * Gives the news list pages the job store's fragment pager adapter, with nothing added; the
 * constructor only forwards the FragmentManager.
 */
package news.cage.com.wlnews.news.base;

import android.support.v4.app.FragmentManager;

/**
 * 资讯列表页的Fragment适配器，与职位库的同一个
 */
public class BaseFragmentPagerAdapter extends gwy.winlesson.app.jobstore.adapter.BaseFragmentPagerAdapter {

    public BaseFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }
}
