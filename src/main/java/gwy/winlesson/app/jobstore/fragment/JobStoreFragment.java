/*
 * Hosts the two job list tabs, pairing each title with the fragment at the same position.
 */
package gwy.winlesson.app.jobstore.fragment;

import android.support.v4.app.Fragment;

import java.util.ArrayList;

/**
 * 职位库fragment
 */
public class JobStoreFragment extends BaseTabFragment {

    JobStoreListFragment fragment;

    @Override
    public String[] getTitles() {
        return new String[]{"国考", "省考"};
    }

    @Override
    public ArrayList<Fragment> getFragments() {
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragment = new JobStoreListFragment();
        // Only the skip_type 1 tab gets a link back, so it alone can call toCityFragment.
        fragment.setSkip_type(1);
        fragment.setJobFragment(this);
        fragments.add(fragment);
        fragment = new JobStoreListFragment();
        fragment.setSkip_type(2);
        fragments.add(fragment);
        return fragments;
    }

    /**
     * 跳转到省考页
     */
    public void toCityFragment(){
        // Index 1 is the skip_type 2 tab.
        vp_commonTab_frag.setCurrentItem(1);
    }

}
