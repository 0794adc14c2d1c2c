/*
 * Serves fragments from a list by position. Because it is a state adapter, pages far from the
 * current one may be destroyed and asked for again through getItem.
 */
package gwy.winlesson.app.jobstore.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.lorratix.baselib.base.BaseFragment;

import java.util.ArrayList;

/**
 * 列表页的Fragment适配器；setListData不通知刷新，调用方需重新设置适配器
 */
public class BaseFragmentPagerAdapter extends FragmentStatePagerAdapter {
    private ArrayList<BaseFragment> listData;

    public BaseFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setListData(ArrayList<BaseFragment> listData) {
        this.listData = listData;
    }

    @Override
    public Fragment getItem(int position) {
        return listData.get(position);
    }

    @Override
    public int getCount() {
        // A list that was never set counts as zero pages, so the pager never calls getItem before
        // setListData.
        return listData == null ? 0 : listData.size();
    }
}
