/*
 * Binds one DiscoveryData news entry into a child row of a list. initView inflates the row and
 * caches its title, description and thumbnail views, and refreshView then fills them from
 * getData(). Tapping the row opens WebActivity with the entry's short URL and title, then reports
 * the entry id through NetUtils.postNumber. The row background depends on whether this holder's
 * position is the last of totalCount, so the final item gets a distinct bottom drawable.
 */
package news.cage.com.wlnews.holder;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lorratix.baselib.ui.BaseListViewHolder;

import java.util.HashMap;
import java.util.Map;

import news.cage.com.wlnews.MyActivityManager;
import news.cage.com.wlnews.MyApplication;
import news.cage.com.wlnews.R;
import news.cage.com.wlnews.activity.WebActivity;
import news.cage.com.wlnews.bean.DiscoveryData;
import news.cage.com.wlnews.utils.CommonUtil;
import news.cage.com.wlnews.utils.ImageUtils;
import news.cage.com.wlnews.utils.NetUtils;

public class NewsChildHolder extends BaseListViewHolder<DiscoveryData> {

    private TextView title;
    private TextView content;
    private SimpleDraweeView img;
    private RelativeLayout rl_content;

    public NewsChildHolder(Activity mActivity, ViewGroup parent) {
        super(mActivity, parent);
    }

    @Override
    public View initView() {
        // Inflated against viewParent; the four views found here are used by refreshView, so
        // initView has to run before any refresh.
        View view = CommonUtil.inflateView(viewParent, R.layout.list_item_news_info_child);
        title = view.findViewById(R.id.tv_discoveryInfo_title);
        content = view.findViewById(R.id.tv_discoveryInfo_content);
        img = view.findViewById(R.id.iv_discoveryInfo_img);
        rl_content = view.findViewById(R.id.rl_content);
        return view;
    }

    @Override
    public void refreshView() {
        // Skips binding when the activity is missing or finishing, or no data is attached, so no
        // image load or click listener is set up for a closing screen.
        if (mActivity == null || mActivity.isFinishing() || getData() == null) {
            return;
        }
        title.setText(getData().title);
        content.setText(getData().desc);
        // A null or empty thumbnail hides the image with GONE so it takes no space; otherwise it
        // loads with a corner radius of 6 and fit-center scaling.
        if (!TextUtils.isEmpty(getData().thumbnail)) {
            img.setVisibility(View.VISIBLE);
            ImageUtils.commonImgLoadWithCorner(getData().thumbnail, img, 6, ScalingUtils.ScaleType.FIT_CENTER);
        } else {
            img.setVisibility(View.GONE);
        }
        // The listener reads getData() at tap time rather than at bind time, so a reused holder
        // opens whichever entry it holds when tapped.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, String> params = new HashMap<String, String>();
                params.put("title", "资讯");
                params.put("url", getData().short_url);
                params.put("webTitle", getData().title);
                params.put("id", String.valueOf(getData().id));
                MyActivityManager.getManager(MyApplication.getContext()).startActivity(WebActivity.class, params);
                NetUtils.postNumber(MyApplication.getContext(), String.valueOf(getData().id));
            }

        });
        // For example, with totalCount 5 only position 4 gets the bottom background, while
        // positions 0 to 3 get the middle one.
        if (position == totalCount - 1) {
            view.setBackgroundResource(R.drawable.bak_list_course_bottom);
        } else {
            view.setBackgroundResource(R.drawable.bak_list_course_middle);
        }

    }

}
