/*
 * Shows the news home screen: it requests a Discovery list, then builds a ViewPager and a tab
 * strip from it. loadData first gets a server timestamp through InitApiManager, and only inside
 * that callback does it send the GET request with the shared params. The result goes to the
 * inherited callBack and is then read as tData by initSuccessWidget. The views are looked up in
 * initSuccessView from the inflated fragment_main layout.
 */
package news.cage.com.wlnews.fragment;

import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;

import com.lorratix.baselib.base.BaseThreadFragment;
import com.lorratix.baselib.protocal.HttpMethod;
import com.lorratix.baselib.utils.InitApiManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import news.cage.com.viewlib.TabSlideView;
import news.cage.com.wlnews.MyApplication;
import news.cage.com.wlnews.R;
import news.cage.com.wlnews.adapter.NewsFragmentAdapter;
import news.cage.com.wlnews.bean.CommonType;
import news.cage.com.wlnews.bean.Discovery;
import news.cage.com.wlnews.utils.CacheUtils;
import news.cage.com.wlnews.utils.CommonUtil;
import news.cage.com.wlnews.utils.NetUtils;

public class MainFragment extends BaseThreadFragment<Discovery> {
    private ViewPager mPager;
    private NewsFragmentAdapter mAdapter;
    private TabSlideView mi_main_tab;


    @Override
    protected void onLoginStatusFailed() {

    }

    @Override
    protected void loadData() {
        // Starts from the common parameter map and adds the stored area id only when one is saved.
        final Map<String,String> commonParamsMap = NetUtils.getCommonParamsMapNew();
        if(!TextUtils.isEmpty(CacheUtils.getString(MyApplication.getContext(),"Area_Id","")))
        commonParamsMap.put("area_id",CacheUtils.getString(MyApplication.getContext(),"Area_Id",""));
        commonParamsMap.put("need_area_info","1");
        // The list request is built inside the timestamp callback, so "_t_" is always in the
        // params before it is sent.
        InitApiManager.getTimeStamp(MyApplication.getContext(), new InitApiManager.GetTimeCallback() {
            @Override
            public void onTimeBack(String time) {
                commonParamsMap.put("_t_",time);
                getHttpHelper()
                        .clazz(Discovery.class)
                        .url("http://api.newsapp.example/info/list")
                        .params(commonParamsMap)
                        .callback(callBack)
                        .method(HttpMethod.GET)
                        .build().execute();
            }
        }, "http://api.newsapp.example/initial", commonParamsMap);


    }

    @Override
    public void initSuccessWidget() {
        // initViewPager runs first, so the pager already holds its adapter when initTabs binds the
        // tab strip to it.
        initViewPager();
        initTabs();
    }

    @Override
    public void initListener() {

    }

    /**
     * 初始化ViewPager
     */
    private void initViewPager() {
        //设置预加载
        mPager.setOffscreenPageLimit(2);
        mAdapter = new NewsFragmentAdapter(getChildFragmentManager());
        // The adapter receives the whole Discovery result, while the tab titles below come only
        // from its areas list.
        mAdapter.setData(tData);
        mPager.setAdapter(mAdapter);
    }

    private void initTabs() {
        // With no result or no areas, no titles are set and the tab strip is never bound to the
        // pager.
        if(tData != null){
            if(tData.areas != null){
                List<String> titles = new ArrayList<String>();
                for(CommonType type : tData.areas){
                    // An area with an empty or null name gets the title 资讯, so every area keeps a
                    // tab.
                    if(TextUtils.isEmpty(type.name)){
                        titles.add("资讯");
                    }else {
                        titles.add(type.name);
                    }
                }

                mi_main_tab.setData(titles);
                mi_main_tab.bindViewPager(mPager);
            }
        }
    }

    @Override
    public void initSuccessView() {
        mPager = mSuccessView.findViewById(R.id.vp_news_content);

        mi_main_tab = mSuccessView.findViewById(R.id.mi_main_tab);
        // The tab strip is made visible here.
        mi_main_tab.setVisibility(View.VISIBLE);
    }



    @Override
    public View getSuccessView() {
        return CommonUtil.inflateView(R.layout.fragment_main);
    }


}
