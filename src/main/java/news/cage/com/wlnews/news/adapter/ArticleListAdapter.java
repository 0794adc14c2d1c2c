/*
 * Lists ArticleInfo items in a RecyclerView using two row kinds. Items whose show_top_data is 1
 * get the news header layout; all others get the normal article row. The swipe flag is handed to
 * each article holder as it is created.
 */
package news.cage.com.wlnews.news.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.lorratix.baselib.ui.BaseRecyclerAdapter;
import com.lorratix.baselib.ui.BaseViewHolder;

import news.cage.com.wlnews.R;
import news.cage.com.wlnews.news.bean.ArticleInfo;
import news.cage.com.wlnews.news.holder.ArticleHolder;
import news.cage.com.wlnews.news.holder.NewsHeaderHolder;
import news.cage.com.wlnews.utils.CommonUtil;

public class ArticleListAdapter extends BaseRecyclerAdapter<ArticleInfo> {
    /**
     * Type codes only need to differ from each other and from any types the base adapter uses.
     */
    private static final int VIEW_TYPE_PIC = 110;
    private static final int VIEW_TYPE_NOR = 111;


    /**
     * Read only when a holder is created, so it should be set before the list is first drawn;
     * holders already built keep the old value.
     */
    private boolean swipeSwith = false;

    public ArticleListAdapter(Context mcontext, BaseRecyclerAdapter.MODE mode, OnLoadMoreCallBack moreCallBack) {
        super(mcontext, mode, moreCallBack);

    }

    @Override
    public int getItemType(int position) {
        // Only the exact value 1 picks the header row; 0 or any other value gives a normal row.
        if (tData.get(position).show_top_data == 1) {
            return VIEW_TYPE_PIC;
        } else {
            return VIEW_TYPE_NOR;
        }
    }

    public void setSwipeSwith(boolean swipeSwith) {
        this.swipeSwith = swipeSwith;
    }

    @Override
    public BaseViewHolder getItemHolder(int viewType, ViewGroup parent) {
        BaseViewHolder holder = null;
        if (viewType == VIEW_TYPE_PIC) {
            holder = new NewsHeaderHolder(CommonUtil.inflateView(parent, R.layout.item_news_header));
        } else {
            // Article rows get the current swipe flag right away; header rows never get it.
            holder = new ArticleHolder(CommonUtil.inflateView(R.layout.list_item_article));
            ((ArticleHolder) holder).setSwipeSwith(swipeSwith);
        }
        return holder;
    }
}
