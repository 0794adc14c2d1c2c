/*
 * Home screen that shows three tab fragments in one container under a tab bar. onCreate registers
 * with CommentBus and MyActivityManager, and onDestroy undoes both. A tab selection goes through
 * selectFragment, which creates the chosen fragment on first use, commits one transaction hiding
 * the others and a second one showing or adding the chosen one. Full-screen events from the bus
 * hide or restore the tab bar and are passed to the video fragment. In landscape, back turns the
 * screen upright instead of leaving.
 */
package news.cage.com.wlnews.activity;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;

import com.cyvirel.school.playerlib.player.WLPlayer;
import com.cyvirel.school.playerlib.player.contants.ORIENTATION;
import com.squareup.otto.Subscribe;
import com.lorratix.baselib.base.BaseActivity;

import gwy.winlesson.app.jobstore.fragment.JobStoreFragment;

import news.cage.com.utillib.eventbus.CommentBus;
import news.cage.com.utillib.eventbus.eventbean.HomeFullScreenBean;
import news.cage.com.viewlib.WLTabView;
import news.cage.com.wlnews.MyActivityManager;
import news.cage.com.wlnews.MyApplication;
import news.cage.com.wlnews.R;
import news.cage.com.wlnews.fragment.EndlessTestFragment;
import news.cage.com.wlnews.fragment.MainFragment;
import news.cage.com.wlnews.fragment.VideoStreamFragment;
import news.cage.com.wlnews.manager.PlayerManager;
import news.cage.com.wlnews.utils.ViewUtils;

public class MainActivity extends BaseActivity {
    private FrameLayout fl_content;
    private WLTabView tab_main;
    private MainFragment mMainFragment;
    private JobStoreFragment mJobFragment;
    private EndlessTestFragment mTestFragment;
    private VideoStreamFragment mVideoFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets the bus deliver HomeFullScreenBean events to fullScreen; the unregister in
        // onDestroy stops the bus holding this activity.
        CommentBus.getInstance().register(this);
        ViewUtils.titleTrans(this);
        setContentView(R.layout.activity_main);
        // Paired with unRegisterActivity in onDestroy.
        MyActivityManager.getManager(MyApplication.getContext()).regitsterActivity(this);
        initViews();
        // Position 0 is selected on start, so MainFragment is the first fragment added.
        initWiget();
        initListener();

    }

    @Subscribe
    public void fullScreen(HomeFullScreenBean fullScreenBean) {
        // A null event is ignored; true hides the tab bar with GONE, freeing its space, and false
        // shows it again.
        if (fullScreenBean != null) {
            if (fullScreenBean.fullScreen) {
                tab_main.setVisibility(View.GONE);
            } else {
                tab_main.setVisibility(View.VISIBLE);
            }
            // The full-screen state is forwarded to the video fragment only when that field is
            // set.
            if (mVideoFragment != null) {
                mVideoFragment.onScreenChange(fullScreenBean.fullScreen);
            }
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initListener() {
        tab_main.setTabSelectListener(new WLTabView.OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // The tab position maps straight to fragment index 0, 1 or 2.
                selectFragment(position);

            }
        });
    }


    private void initWiget() {
        selectFragment(0);
    }

    /**
     * A position outside 0–2 creates nothing, and both helpers then commit empty transactions,
     * leaving the current fragment visible.
     */
    private void selectFragment(int position) {
        switch (position){
            case 0:
                if(mMainFragment == null){
                    mMainFragment = new MainFragment();
                }
                break;
            case 1:
                if(mJobFragment == null){
                    mJobFragment = new JobStoreFragment();
                }
                break;

            case 2:
                if(mTestFragment == null){
                    mTestFragment = new EndlessTestFragment();
                }
                break;

        }
        // Hiding runs first, so switching from 0 to 1 hides MainFragment before JobStoreFragment
        // is added or shown.
        hideOtherFragment(position);
        showFragment(position);

    }

    private void showFragment(int position) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        if(position == 0){
            // isAdded chooses between showing an already attached fragment and adding it to
            // fl_content the first time.
            if(mMainFragment.isAdded()){
                fragmentTransaction.show(mMainFragment);
            }else{
                fragmentTransaction.add(R.id.fl_content,mMainFragment);
            }
        }else if(position == 1){
            if(mJobFragment.isAdded()){
                fragmentTransaction.show(mJobFragment);
            }else{
                fragmentTransaction.add(R.id.fl_content,mJobFragment);
            }
        }else if(position == 2){
            if(mTestFragment.isAdded()){
                fragmentTransaction.show(mTestFragment);
            }else{
                fragmentTransaction.add(R.id.fl_content,mTestFragment);
            }
        }
        fragmentTransaction.commit();
    }

    private void hideOtherFragment(int position) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // For each position the two other fragments are hidden, skipping any never created or
        // never added.
        if(position == 0){
            if(mTestFragment != null && mTestFragment.isAdded()){
                fragmentTransaction.hide(mTestFragment);
            }
            if(mJobFragment != null && mJobFragment.isAdded()){
                fragmentTransaction.hide(mJobFragment);
            }
        }else if(position == 1){
            if(mMainFragment != null && mMainFragment.isAdded()){
                fragmentTransaction.hide(mMainFragment);
            }
            if(mTestFragment != null && mTestFragment.isAdded()){
                fragmentTransaction.hide(mTestFragment);
            }
        }else if(position == 2){
            if(mMainFragment != null && mMainFragment.isAdded()){
                fragmentTransaction.hide(mMainFragment);
            }
            if(mJobFragment != null && mJobFragment.isAdded()){
                fragmentTransaction.hide(mJobFragment);
            }
        }
        fragmentTransaction.commit();
    }


    private void initViews() {
        fl_content  = findViewById(R.id.fl_content);
        tab_main = findViewById(R.id.tab_main);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CommentBus.getInstance().unregister(this);
        MyActivityManager.getManager(MyApplication.getContext()).unRegisterActivity(MainActivity.this);
    }

    /**
     * 重写back方法
     */
    @Override
    public void onBackPressed() {
        Configuration mConfiguration = this.getResources().getConfiguration(); //获取设置的配置信息
        int ori = mConfiguration.orientation; //获取屏幕方向

        // In landscape, back only returns to portrait and resets the player orientation; the
        // activity stays open.
        if (ori == Configuration.ORIENTATION_LANDSCAPE) {
            //横屏

            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            // The status player may not exist, hence the null check before setting it vertical.
            WLPlayer statusPlayer = PlayerManager.getMananger(MyApplication.getContext()).getStatusPlayer();
            if (statusPlayer != null) {
                statusPlayer.setOrientation(ORIENTATION.VERTICAL);
            }
            return;

        }
        super.onBackPressed();
    }
}
