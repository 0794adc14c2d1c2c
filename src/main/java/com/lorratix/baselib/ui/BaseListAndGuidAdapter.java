/*
 * Base adapter for a flat list or grid. It holds a list, counts it, and builds each row through a
 * holder that subclasses create and feed. getView reuses the holder tagged on a recycled view and
 * fills it with the item from getHolderData.
 */
package com.lorratix.baselib.ui;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAndGuidAdapter<T> extends BaseAdapter {
    public List<T> data = new ArrayList<>();
    public Activity mActivity;

    /**
     * Keeps the caller's list itself rather than a copy, and it may be null; getCount treats null
     * as empty.
     */
    public BaseListAndGuidAdapter(Activity mActivity, List<T> data) {
        this.data = data;
        this.mActivity = mActivity;
    }


    public BaseListAndGuidAdapter(Activity mActivity){
      this(mActivity, null);
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    public void setData(List<T> data) {
        if (this.data == null) {
            this.data = new ArrayList<>();
        }
        // Passing the list already held is skipped, since clearing it first would also empty the
        // source; any other list is copied into the held one, which may be the list given to the
        // constructor.
        if (this.data != data) {
            this.data.clear();
            this.data.addAll(data);
        }
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        T data = getHolderData(position);
        BaseListViewHolder<T> holder;
        if (convertView == null) {
            holder = getHolder(position);
        } else {
            holder = (BaseListViewHolder<T>) convertView.getTag();
        }
        // A null item leaves the holder showing its previous data.
        if (data != null) {
            holder.setData(data);
        }
        return holder.getRootView();
    }

    public abstract BaseListViewHolder<T> getHolder(int position);

    public abstract T getHolderData(int position);
}
