/*
 * RecyclerView holder base: the constructor hands the item view to initView, and setData stores
 * the item and position, then calls refreshView so the subclass can draw.
 */
package com.lorratix.baselib.ui;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    public View rootView;
    public T tData;
    public Activity activity;
    public int position;

    public BaseViewHolder(View itemView) {
        super(itemView);
        this.rootView = itemView;
        // Runs before the subclass's field initializers, so fields assigned in initView must not
        // carry initializers.
        initView(rootView);
    }

    public void bindActivity(Activity activity) {
        this.activity = activity;
    }

    public void setData(T t, int position) {
        tData = t;
        this.position = position;
        refreshView();
    }

    public abstract void initView(View rootView);

    public abstract void refreshView();
}
