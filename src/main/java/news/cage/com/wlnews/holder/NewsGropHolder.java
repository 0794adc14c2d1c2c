/*
 * Shows the header of one discovery group: its title image loaded with Glide, its name, and a
 * "more" area. The holder registers itself as the click listener of that area, and onClick
 * dispatches by view id to goMoreActivity. goMoreActivity opens DiscoveryListActivity with the
 * group's name as title and its id as a string. The listener is attached in refreshView, so a
 * click only works after a successful refresh.
 */
package news.cage.com.wlnews.holder;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lorratix.baselib.ui.BaseListViewHolder;

import java.util.HashMap;
import java.util.Map;

import news.cage.com.wlnews.MyActivityManager;
import news.cage.com.wlnews.MyApplication;
import news.cage.com.wlnews.R;
import news.cage.com.wlnews.activity.DiscoveryListActivity;
import news.cage.com.wlnews.bean.Discovery;
import news.cage.com.wlnews.utils.CommonUtil;

public class NewsGropHolder extends BaseListViewHolder<Discovery.DiscoveryList> implements View.OnClickListener{

    private ImageView img;
    private TextView title;
    private LinearLayout more;

    public NewsGropHolder(Activity mActivity) {
        super(mActivity);
    }

    @Override
    public View initView() {
        View view = CommonUtil.inflateView(R.layout.list_item_news_info_title);
        img = view.findViewById(R.id.iv_discoveryInfoTitle_img);
        title = view.findViewById(R.id.tv_discoveryInfoTitle_title);
        more = view.findViewById(R.id.ll_discoveryInfoTitle_more);
        return view;
    }

    @Override
    public void refreshView() {
        // Returns before any Glide load when the activity is missing or finishing or no group data
        // is attached.
        if (mActivity == null || mActivity.isFinishing() || getData() == null) {
            return;
        }
        Glide.with(mActivity).load(getData().title_img).into(img);
        title.setText(getData().name);
        more.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the more area is handled; a click from any other view id does nothing.
        switch (v.getId()){
            case R.id.ll_discoveryInfoTitle_more:
                goMoreActivity();
                break;
        }
    }

    private void goMoreActivity() {
        Map<String, String> params = new HashMap<>();
        // Reads getData() at click time, so the list opened is for the group currently bound to
        // this holder.
        params.put("title", getData().name);
        params.put("id", String.valueOf(getData().id));
        MyActivityManager.getManager(MyApplication.getContext()).startActivity(DiscoveryListActivity.class, params);
    }

}
