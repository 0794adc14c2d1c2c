/*
 * Binds ArticleCommentInfo items to the RecyclerView, with one holder type that inflates the
 * discovery comment row; paging is left to the base adapter's mode and load-more callback.
 */
package news.cage.com.wlnews.news.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.lorratix.baselib.ui.BaseRecyclerAdapter;
import com.lorratix.baselib.ui.BaseViewHolder;

import news.cage.com.wlnews.R;
import news.cage.com.wlnews.news.bean.ArticleCommentInfo;
import news.cage.com.wlnews.news.holder.ArticleCommentHolder;
import news.cage.com.wlnews.utils.CommonUtil;

public class ArticleCommentListAdapter extends BaseRecyclerAdapter<ArticleCommentInfo> {


    public ArticleCommentListAdapter(Context context, BaseRecyclerAdapter.MODE mode, OnLoadMoreCallBack moreCallBack) {
        super(context, mode, moreCallBack);
    }


    @Override
    public BaseViewHolder getItemHolder(int viewType, ViewGroup parent) {
        // The layout is inflated against the parent so its own layout params take effect.
        return new ArticleCommentHolder(CommonUtil.inflateView(parent, R.layout.list_item_discovery_comment));
    }
}
