/*
 * Binds one article to a list row that can be swiped open to remove it from the collection.
 * refreshView sets the title, the formatted view count, the time and a thumbnail with rounded
 * corners, then turns swiping on or off from swipeSwith, which must be set before binding. Tapping
 * the row records a read and passes the short URL, tag name and id to IntentUtils.h5ToWeb. Tapping
 * the swipe back view sends collect state 1 for the article, closes the swipe and posts the row
 * position on the common bus.
 */
package news.cage.com.wlnews.news.holder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorratix.baselib.ui.BaseViewHolder;
import com.lorratix.baselib.utils.StringUtils;

import news.cage.com.viewlib.MySwipeLayout;
import news.cage.com.wlnews.R;
import news.cage.com.wlnews.news.bean.ArticleInfo;
import news.cage.com.wlnews.news.bus.ArticleBus;
import news.cage.com.wlnews.news.bus.CommonBus;
import news.cage.com.wlnews.utils.ImageUtils;
import news.cage.com.wlnews.utils.IntentUtils;
import news.cage.com.wlnews.utils.NetUtils;

public class ArticleHolder extends BaseViewHolder<ArticleInfo> {

    TextView title;
    TextView viewNum;
    SimpleDraweeView img;
    TextView time;
    RelativeLayout layout;
    MySwipeLayout mySwipeLayout;
    /**
     * Defaults to false, so swiping stays off unless the owner calls setSwipeSwith(true) before
     * refreshView runs.
     */
    private boolean swipeSwith = false;

    public void setSwipeSwith(boolean swipeSwith) {
        this.swipeSwith = swipeSwith;
    }

    public ArticleHolder(View itemView) {
        super(itemView);
    }


    @Override
    public void refreshView() {
        title.setText(tData.title);
        viewNum.setText(StringUtils.formatNum(tData.view_count) + "阅读量");
        // Both branches set the slide flag explicitly because a reused row may have had swiping
        // enabled by an earlier binding.
        if(!swipeSwith){
            mySwipeLayout.setCanSlide(false);
        }else{
            mySwipeLayout.setCanSlide(true);
            mySwipeLayout.setOnBackViewClickListener(new MySwipeLayout.OnBackViewClickListener() {
                @Override
                public void onBackViewClick() {
                    //关闭收藏
                    NetUtils.postArticleCollectState(1,String.valueOf(tData.id),null);
                    mySwipeLayout.close();
                    // The bus event carries only the row position, not the article id. tData and
                    // position are read when the tap happens, so they reflect the item bound at
                    // that moment.
                    ArticleBus articleBus = new ArticleBus();
                    articleBus.setArticlePos(position);
                    CommonBus.getInstance().post(articleBus);
                }
            });
        }
        time.setText(tData.created_at);
        ImageUtils.commonImgLoadWithCorner(tData.thumbnail, img,4);
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NetUtils.addArticalReadNumber(String.valueOf(tData.id));
                IntentUtils.h5ToWeb(tData.short_url, tData.tag_name,String.valueOf(tData.id),true);
            }
        });
    }

    @Override
    public void initView(View view) {
        mySwipeLayout = view.findViewById(R.id.msl_discoveryList_collect);
        layout = view.findViewById(R.id.rl_discovery_layout);
        title = view.findViewById(R.id.tv_discoveryListItem_title);
        viewNum = view.findViewById(R.id.tv_discoveryListItem_viewNum);
        time = view.findViewById(R.id.tv_discoveryListItem_time);
        img = view.findViewById(R.id.btn_discoveryList_img);
    }
}
