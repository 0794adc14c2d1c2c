/*
 * RecyclerView adapter over a list; in HAS_MORE mode it adds one footer row that asks for the next
 * page. Binding the footer calls the load-more callback at most once per answer, guarded by
 * canLoadMore. The caller answers with setData or refreshLoadMoreStatus, which reopen the gate,
 * and refreshLoadMoreStatus also updates the footer's look. Subclasses create the item holders and
 * may return their own view types.
 */
package com.lorratix.baselib.ui;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorratix.baselib.R;
import com.lorratix.baselib.protocal.HasMoreStatus;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 实现加载更多
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder<T>> {
    public static final int ITEM_TYPE_NOR = 0x01;
    public static final int ITEM_TYPE_HAS_MORE = 0x42;
    protected List<T> tData = new ArrayList<>();
    private MoreHolder moreHolder;
    private MODE mode = MODE.NOR;
    public Activity activity;
    public Context context;
    private HasMoreStatus mHasMoreStatus = HasMoreStatus.HAS_MORE;


    /**
     * The activity is set only here and is handed to each item holder the adapter creates; the
     * Context constructors leave it null.
     */
    public BaseRecyclerAdapter(Activity context) {
        this(context, null);
        this.activity = context;
    }

    public BaseRecyclerAdapter(Context context) {
        this(context, null);
    }


    public BaseRecyclerAdapter(Context context, MODE mode) {
        this(context, mode, null);
    }

    public BaseRecyclerAdapter(Context context, MODE mode, OnLoadMoreCallBack mLoadMoreCallback) {
        if (mode != null) {
            this.mode = mode;
        }
        this.mLoadMoreCallback = mLoadMoreCallback;
        this.context = context;
    }


    /**
     * A null or empty list leaves the current data and the load gate unchanged; a non-empty list
     * is kept by reference, not copied.
     */
    public void setData(List<T> data) {
        if (data != null && data.size() > 0) {
            this.tData = data;
            canLoadMore.set(true);
        }
    }


    /**
     * Open while a load may be requested: onBindViewHolder closes it with compareAndSet when it
     * calls onLoadMore, and setData or refreshLoadMoreStatus opens it again.
     */
    private AtomicBoolean canLoadMore = new AtomicBoolean(true);

    @Override
    public int getItemViewType(int position) {
        // In HAS_MORE mode the footer sits just past the last item; e.g. with 10 items, rows 0 to
        // 9 are items and row 10 is the footer, 11 rows in all.
        if (MODE.HAS_MORE == mode && position == getHasMorePosition()) {
            return ITEM_TYPE_HAS_MORE;
        }

        // Subclass view types must differ from ITEM_TYPE_HAS_MORE, or their rows get the footer
        // holder.
        return getItemType(position);
    }


    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder itemHolder = null;
        if (viewType == ITEM_TYPE_HAS_MORE) {
            // The footer holder gets no activity; only item holders are bound to one.
            itemHolder = getMoreHolder(parent);
        } else {
            itemHolder = getItemHolder(viewType, parent);
            if (activity != null) {
                itemHolder.bindActivity(activity);
            }
        }
        return itemHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder<T> holder, int position) {
        if (!(holder instanceof MoreHolder)) {
            holder.setData(getItemData(position), position);
        } else if (holder instanceof MoreHolder) {
            ((MoreHolder) holder).setRefreshFailedCallback(new MoreHolder.OnRefreshFailedClickCallback() {
                @Override
                public void onClick() {
                    if (mLoadMoreCallback != null) {
                        mLoadMoreCallback.onLoadMore();
                    }
                }
            });
            //仅在还有更多数据时触发加载
            // A footer bound again before the last load answered (new data or a status) asks for
            // nothing more.
            if (mLoadMoreCallback != null && mHasMoreStatus == HasMoreStatus.HAS_MORE && canLoadMore.compareAndSet(true, false)) {
                mLoadMoreCallback.onLoadMore();
            }
        }
    }

    public void refreshLoadMoreStatus(HasMoreStatus status) {
        this.mHasMoreStatus = status;
        // Reopens the gate for any status; a later footer bind asks again only when the status is
        // HAS_MORE.
        canLoadMore.set(true);
        // Only the most recently created footer holder is updated.
        if (moreHolder != null) {
            moreHolder.refreshHasMoreStatus(status);
        }
    }

    public T getItemData(int position) {
        return tData.get(position);
    }

    @Override
    public int getItemCount() {
        return MODE.HAS_MORE == mode ? getCount() + 1 : getCount();
    }

    public abstract BaseViewHolder<T> getItemHolder(int itemType, ViewGroup parent);

    public int getItemType(int position) {
        return ITEM_TYPE_NOR;
    }

    public int getCount() {
        return tData != null && tData.size() != 0 ? tData.size() : 0;
    }

    //当前布局的最后一个位置从0开始
    public int getHasMorePosition() {
        return tData.size();
    }

    public MoreHolder getMoreHolder(ViewGroup parent) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_load_more_new, parent, false);
        // Each new footer replaces the stored one and starts by showing the adapter's current
        // status.
        moreHolder = new MoreHolder(itemView);
        moreHolder.refreshHasMoreStatus(mHasMoreStatus);
        return moreHolder;
    }

    public interface OnLoadMoreCallBack {
        void onLoadMore();
    }

    private OnLoadMoreCallBack mLoadMoreCallback;

    public enum MODE {
        HAS_MORE, NOR
    }
}
