/*
 * Holds one row view for list adapters. The constructor builds the view through initView and tags
 * it with the holder, so adapters can recover the holder from a recycled view. Adapters then call
 * setPosition and setData. setData stores the item and calls refreshView, where the subclass draws
 * it.
 */
package com.lorratix.baselib.ui;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseListViewHolder<T> {

    public View view;
    public Activity mActivity;
    public ViewGroup viewParent;
    public T mData;
    public int position;
    public int totalCount;
    public int groupPosition;
    public int groupCount;

    public BaseListViewHolder(Activity activity) {
        mActivity = activity;
        // initView runs inside this constructor, before the subclass's own field initializers.
        // Fields that initView assigns must therefore carry no initializers, or those initializers
        // will overwrite them.
        view = initView();
        view.setTag(this);
    }

    public BaseListViewHolder(Activity activity, ViewGroup parent) {
        mActivity = activity;
        viewParent = parent;
        view = initView();
        view.setTag(this);
    }

    /**
     * 设置holder所在的view的位置以及总view数量
     *
     * @param position   holder所在的view的位置
     * @param totalCount 所在的view的总数量
     */
    public void setPosition(int position, int totalCount) {
        this.position = position;
        this.totalCount = totalCount;
    }

    /**
     * 设置holder所在的view的位置以及总view数量,以及所在分组的位置，共有多少个分组的数量
     *
     * @param position      holder所在的view的位置
     * @param totalCount    所在的view的总数量
     * @param groupCount    总共有多个分组的数量
     * @param groupPosition holder所在的分组位置
     */
    public void setPosition(int position, int totalCount, int groupCount, int groupPosition) {
        this.position = position;
        this.totalCount = totalCount;
        this.groupCount = groupCount;
        this.groupPosition = groupPosition;
    }

    public void setData(T data) {
        this.mData = data;
        setViewDatas();
    }

    private void setViewDatas() {
        // Drawing is skipped when there is no activity or the activity is finishing, though mData
        // is still stored.
        if (mActivity != null && !mActivity.isFinishing()) {
            refreshView();
        }
    }

    public T getData() {
        return mData;
    }

    public View getRootView() {
        return view;
    }

    public abstract View initView();

    public abstract void refreshView();

}
