/*
 * Builds the top news screen: it loads the news categories, then shows one pager page per category
 * with a matching tab strip. loadData fetches a timestamp, then requests the article list into
 * News through the base fragment's callback. initSuccessView must run before initSuccessWidget and
 * initListener, because both use the views it looks up. On a reload, the existing adapter gets the
 * new data and a NewsRefreshBean is posted on CommonBus so that existing category pages can update
 * their ids.
 */
package news.cage.com.wlnews.news.fragment;

import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorratix.baselib.base.BaseThreadFragment;
import com.lorratix.baselib.protocal.DataMode;
import com.lorratix.baselib.protocal.HttpMethod;
import com.lorratix.baselib.utils.InitApiManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import news.cage.com.wlnews.MyApplication;
import news.cage.com.wlnews.R;
import news.cage.com.wlnews.news.adapter.NewsFragmentAdapter;
import news.cage.com.wlnews.news.bean.News;
import news.cage.com.wlnews.news.bean.NewsCategorie;
import news.cage.com.wlnews.news.bus.CommonBus;
import news.cage.com.wlnews.news.bus.NewsRefreshBean;
import news.cage.com.viewlib.TabSlideView;
import news.cage.com.wlnews.utils.CommonUtil;
import news.cage.com.wlnews.utils.NetUtils;

/**
 * 资讯界面启动界面
 */

public class NewsFragment extends BaseThreadFragment<News> implements View.OnClickListener {

    private TextView tv_my_news;
    private ViewPager mPager;
    private NewsFragmentAdapter mAdapter;
    private TabSlideView mi_main_tab;
    private ImageView iv_news_bannerTp;

    @Override
    protected void loadData() {

        // This map, with pageSize 20 and pageNum 1, goes only to the timestamp request; the
        // article list call in the callback uses a new common map that has _t_ added and no paging
        // keys.
        Map<String, String> commonParamsMap = NetUtils.getCommonParamsMapNew();
        commonParamsMap.put("pageSize", "20");
        commonParamsMap.put("pageNum", "1");
        InitApiManager.getTimeStamp(MyApplication.getContext(), new InitApiManager.GetTimeCallback() {
            @Override
            public void onTimeBack(String time) {
                Map<String, String> commonParamsMapNew = NetUtils.getCommonParamsMapNew();
                commonParamsMapNew.put("_t_", time);
                getHttpHelper().dataMode(DataMode.DATA_UPDATE_CACHE).clazz(News.class).url("http://api.newsportal.example/api/information/v5/article_list")
                        .params(commonParamsMapNew).callback(callBack).method(HttpMethod.GET).build().execute();
            }
        }, "http://api.newsportal.example/initial", commonParamsMap);
    }

    @Override
    public void initSuccessWidget() {
        initViewPager();
        initTabs();
    }

    @Override
    public void initListener() {
        tv_my_news.setOnClickListener(this);
    }

    private void initViewPager() {
        // Keeps two pages on each side of the current one alive, so neighbouring category lists
        // are not recreated while swiping.
        mPager.setOffscreenPageLimit(2);
        // The first success creates and attaches the adapter; later successes only hand it new
        // data and broadcast the refresh event.
        if (mAdapter == null) {
            mAdapter = new NewsFragmentAdapter(getChildFragmentManager());
            mAdapter.setData(tData);
            mPager.setAdapter(mAdapter);
        } else {
            mAdapter.setData(tData);
            NewsRefreshBean refreshBean = new NewsRefreshBean();
            refreshBean.news = tData;
            CommonBus.getInstance().post(refreshBean);
        }
    }

    private void initTabs() {
        if (tData != null && tData.categories != null && tData.categories.size() > 0) {
            List<String> titles = new ArrayList<>();
            for (NewsCategorie type : tData.categories) {
                // Categories with an empty name still get a default title, so the titles stay
                // one-to-one with the pager pages.
                if (TextUtils.isEmpty(type.name)) {
                    titles.add("资讯");
                } else {
                    titles.add(type.name);
                }
            }
            mi_main_tab.setData(titles);
            mi_main_tab.bindViewPager(mPager);

        }
    }

    @Override
    protected void onLoginStatusFailed() {

    }

    @Override
    public void initSuccessView() {
        mPager = mSuccessView.findViewById(R.id.vp_news_content);
        mi_main_tab = mSuccessView.findViewById(R.id.mi_main_tab);
        mi_main_tab.setVisibility(View.VISIBLE);
        tv_my_news = mSuccessView.findViewById(R.id.tv_my_news);
        iv_news_bannerTp = mSuccessView.findViewById(R.id.iv_news_bannerTp);
        // Raises the banner image above its sibling views in the parent layout, so it is drawn on
        // top.
        iv_news_bannerTp.bringToFront();
    }

    @Override
    public View getSuccessView() {
        // Inflated only once and then reused, so later reloads keep the same view tree and the
        // adapter-reuse path in initViewPager applies.
        if (mSuccessView == null) {
            mSuccessView = CommonUtil.inflateView(R.layout.fragment_news);
        }
        return mSuccessView;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
        }
    }

}
