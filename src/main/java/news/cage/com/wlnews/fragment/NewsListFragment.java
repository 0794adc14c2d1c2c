/*
 * Shows a discovery feed made of an optional image carousel and an expandable list of categories
 * with their articles. Both the first load and pull-to-refresh go through realLoadData. It fetches
 * a timestamp first, then sends the list request with the area id. The parsed Discovery lands in
 * the inherited tData, and initSuccessWidget rebuilds the banner and the list from it. setPosition
 * and setAreaId should be called before loading, because the request reads the area id and the
 * banner choice reads the position.
 */
package news.cage.com.wlnews.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lorratix.baselib.base.BaseThreadFragment;
import com.lorratix.baselib.protocal.HttpMethod;
import com.lorratix.baselib.protocal.RequestCallBack;
import com.lorratix.baselib.utils.InitApiManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import news.cage.com.wlnews.MyActivityManager;
import news.cage.com.wlnews.MyApplication;
import news.cage.com.wlnews.R;
import news.cage.com.wlnews.activity.DiscoveryListActivity;
import news.cage.com.wlnews.activity.WebActivity;
import news.cage.com.wlnews.adapter.NewsListAdapter;
import news.cage.com.wlnews.bean.Discovery;
import news.cage.com.wlnews.bean.DiscoveryData;
import news.cage.com.wlnews.utils.CommonUtil;
import news.cage.com.wlnews.utils.ImageUtils;
import news.cage.com.wlnews.utils.NetUtils;
import news.cage.com.wlnews.view.ImageCycleView;

public class NewsListFragment extends BaseThreadFragment<Discovery>{
    private SwipeRefreshLayout srl_discovery_refresh;
    private ExpandableListView elv_news_list;
    private ImageCycleView vp_icv_banner;
    private NewsListAdapter mAdapter;
    /**
     * URLs of the carousel images, taken from tData.infos in order; resetData clears the list
     * before each rebuild.
     */
    private ArrayList<String> mBannerImgs = new ArrayList<>();
    /**
     * Page index set by the host; only index 0 builds the banner, and any other index hides
     * mBannerRoot.
     */
    private int mPosition;
    /**
     * Sent as area_id with every list request, including refreshes.
     */
    private String mAreaId;
    private RelativeLayout mBannerRoot;

    @Override
    protected void onLoginStatusFailed() {

    }

    public void setPosition(int position) {
        mPosition = position;
    }

    public void setAreaId(String id) {
        mAreaId = id;
    }

    @Override
    protected void loadData() {
        // The first load reports to the inherited callBack, while pull-to-refresh passes its own
        // callback to the same method.
        realLoadData(callBack);
    }

    /**
     * Builds the common params plus area_id and need_area_info set to 0, then waits for a
     * timestamp before sending. The same map goes to the timestamp call and is then extended with
     * _t_ inside its callback, so the list request always carries the timestamp.
     */
    private void realLoadData(final RequestCallBack<Discovery> callBack) {
        final Map<String, String> commonParamsMap = NetUtils.getCommonParamsMapNew();
        commonParamsMap.put("area_id", mAreaId);
        commonParamsMap.put("need_area_info","0");
        InitApiManager.getTimeStamp(getContext(), new InitApiManager.GetTimeCallback() {
            @Override
            public void onTimeBack(String time) {
                // key值前后不要增加空格
                commonParamsMap.put("_t_", time);
                // Runs only once the timestamp has arrived; the response is parsed as Discovery
                // and handed to whichever callback realLoadData was given.
                getHttpHelper().clazz(Discovery.class)
                        .url("http://api.platform.newsapp.example/info/list")
                        .params(commonParamsMap)
                        .callback(callBack)
                        .method(HttpMethod.GET)
                        .build().execute();
            }
        }, "http://api.platform.newsapp.example/initial", commonParamsMap);
    }

    @Override
    public void initSuccessWidget() {
        // Clearing the old URLs first keeps a refresh from appending a second copy of every banner
        // image.
        resetData();

        if (mPosition == 0) {
            initBanner();
        } else {
            mBannerRoot.setVisibility(View.GONE);
        }

        initNewsList();
    }

    private void initBanner() {
        // One image per info entry, in order, so carousel position i matches tData.infos index i,
        // which onImageClick uses to find the clicked entry.
        for (int i = 0; i < tData.infos.size(); i++) {
            mBannerImgs.add(tData.infos.get(i).carousel_pic);
        }

        // 初始化ViewPager
        vp_icv_banner.setImageResources(mBannerImgs, new ImageCycleView.ImageCycleViewListener() {
            @Override
            public void displayImage(String imageURL, SimpleDraweeView imageView) {
                // 处理图片
                ImageUtils.commonImgLoadWithCorner(imageURL, imageView, 8, ScalingUtils.ScaleType.FIT_CENTER);
            }

            @Override
            public void onImageClick(int position, View imageView) {
                // Type 1 entries open WebActivity with the entry's content as the url and its
                // title as the web title.
                if (tData.infos.size() > position && tData.infos.get(position).type == 1) {
                    Map<String, String> params = new HashMap<>();
                    params.put("url", tData.infos.get(position).content);
                    params.put("title", "资讯");
                    params.put("webTitle", tData.infos.get(position).title);
                    MyActivityManager.getManager(MyApplication.getContext()).startActivity(WebActivity.class, params);
                } else if (tData.infos.get(position).type == 2) {
                }
            }
        });
    }

    private void resetData() {
        mBannerImgs.clear();
    }

    private void initNewsList() {
        // Skips binding when the fragment is detached or its activity is closing, as can happen
        // when a refresh answer arrives late.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }


        // The adapter is created and attached only once; later binds just replace its data and
        // notify.
        boolean needSetAdapter = false;
        if (mAdapter == null) {
            mAdapter = new NewsListAdapter(getActivity());
            needSetAdapter = true;
        }

        mAdapter.setData(getGroupList(), getChildMap());
        if (needSetAdapter) {
            elv_news_list.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }

        elv_news_list.setSelector(new ColorDrawable(Color.TRANSPARENT));
        // 展开所有group
        for (int i = 0, count = mAdapter.getGroupCount(); i < count; i++) {
            elv_news_list.expandGroup(i);
        }

        elv_news_list.setFocusable(false);
    }

    @Override
    public void initListener() {
        if (srl_discovery_refresh != null) {
            // The banner reports through this callback whether pull-to-refresh should be on, and
            // the value goes straight to the refresh layout.
            vp_icv_banner.setOnViewPagerTouchListener(new ImageCycleView.OnViewPagerTouchListener() {
                @Override
                public void setSwipeLayoutEnabled(boolean enabled) {
                    srl_discovery_refresh.setEnabled(enabled);
                }
            });
        }

        elv_news_list.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                Map<String, String> params = new HashMap<>();
                params.put("title", tData.categories.get(groupPosition).name);
                params.put("id", String.valueOf(tData.categories.get(groupPosition).id));
                MyActivityManager.getManager(MyApplication.getContext()).startActivity(DiscoveryListActivity.class, params);
                // Returning true consumes the click. groupPosition indexes tData.categories, the
                // same order getGroupList hands to the adapter.
                return true;
            }
        });

        // 下拉刷新
        srl_discovery_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The refresh callback replaces tData and rebinds directly, and every outcome,
                // success, failure or network error, stops the spinner.
                realLoadData(new RequestCallBack<Discovery>() {
                    @Override
                    public void onSuccess(Discovery discovery) {
                        if (getActivity() != null && !getActivity().isFinishing()) {
                            tData = discovery;
                            // 属于Fragment刷新，为了不置为loadingView
                            initSuccessWidget();
                        }

                        closeRefresh();
                    }

                    @Override
                    public void onFail(int errorCode, String msg) {
                        closeRefresh();
                    }

                    @Override
                    public void onNetError() {
                        closeRefresh();
                    }
                });
            }
        });
    }

    private void closeRefresh() {
        if (srl_discovery_refresh != null) {
            srl_discovery_refresh.setRefreshing(false);
        }
    }

    @Override
    public void initSuccessView() {
    }

    @Override
    public View getSuccessView() {
        // These lookups fill the view fields that initSuccessWidget, initListener and onDestroy
        // read.
        View sucView = CommonUtil.inflateView(R.layout.fragment_news_list);
        mBannerRoot = sucView.findViewById(R.id.banner);
        vp_icv_banner = sucView.findViewById(R.id.icv_banner);
        elv_news_list = sucView.findViewById(R.id.elv_discovery_list);
        srl_discovery_refresh = sucView.findViewById(R.id.srl_discovery_refresh);
        return sucView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 防止内存泄漏
        if (vp_icv_banner != null) {
            vp_icv_banner.destroy();
        }
    }

    /**
     * 得到Group集合数据
     */
    public List<Discovery.DiscoveryList> getGroupList() {
        // Returns null when there is no data, while getChildMap returns an empty map in the same
        // case.
        if (tData == null || tData.categories == null) {
            return null;
        }

        return tData.categories;
    }

    /**
     * 得到Child二维集合数据
     */
    public Map<Integer, List<DiscoveryData>> getChildMap() {
        // A TreeMap keeps the keys in group order; key i holds the articles of category i, so
        // three categories give keys 0, 1 and 2.
        Map<Integer, List<DiscoveryData>> datas = new TreeMap<>();
        if (tData == null || tData.categories == null) {
            return datas;
        }

        for (int i = 0; i < tData.categories.size(); i++) {
            datas.put(i, tData.categories.get(i).articles);
        }

        return datas;
    }
}
