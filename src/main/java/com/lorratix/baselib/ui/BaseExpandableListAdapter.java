/*
 * Adapts a list of groups, and a map of child lists keyed by group index, to an expandable list.
 * setData replaces both collections, and the count and lookup methods read them. getGroupView and
 * getChildView reuse the holder tagged on a recycled view and ask subclasses for a new holder only
 * when no view is given. Each holder's setData then fills its view.
 */
package com.lorratix.baselib.ui;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public abstract class BaseExpandableListAdapter<E, T> extends android.widget.BaseExpandableListAdapter {

    public List<E> mGroupDatas = new ArrayList<>();
    /**
     * Child lists are keyed by group position, so key 2 holds the third group's children; a group
     * with no key shows zero children.
     */
    public Map<Integer, List<T>> mChildDatas = new TreeMap<>();
    public Activity mActivity;

    public BaseExpandableListAdapter(Activity activity) {
        mActivity = activity;
    }

    /**
     * Copies both arguments into the adapter's own collections, so later changes to the caller's
     * list or map do not show here; both must be non-null, since addAll and putAll reject null.
     */
    public void setData(List<E> eData, Map<Integer, List<T>> childDatas) {
        mGroupDatas.clear();
        mChildDatas.clear();

        mGroupDatas.addAll(eData);
        mChildDatas.putAll(childDatas);
    }

    @Override
    public int getGroupCount() {
        return mGroupDatas == null ? 0 : mGroupDatas.size();
    }

    public int getChildrenCount(int groupPosition) {
        return mChildDatas.get(groupPosition) == null ? 0 : mChildDatas.get(groupPosition).size();
    }

    public Object getGroup(int groupPosition) {
        // Unlike getGroupData, this throws for a position past the group list.
        return mGroupDatas.get(groupPosition);
    }

    public Object getChild(int groupPosition, int childPosition) {
        // The single child at the given position, or null as getChildData gives.
        return getChildData(groupPosition, childPosition);
    }

    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    public long getChildId(int groupPosition, int childPosition) {
        // Child ids restart at zero in each group, so they repeat across groups, which is why
        // hasStableIds reports false.
        return childPosition;
    }

    public boolean hasStableIds() {
        return false;
    }

    public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup viewGroup) {
        BaseListViewHolder<E> holder;
        if (view == null) {
            holder = getGroupHolder(groupPosition, viewGroup);
        } else {
            // A recycled view carries its holder as its tag, set in the holder's constructor.
            holder = (BaseListViewHolder<E>) view.getTag();
        }
        // Group holders get their index and the group count, e.g. index 1 of 3; child holders get
        // no position call here.
        holder.setPosition(groupPosition, getGroupCount());
        holder.setData(getGroupData(groupPosition));
        return holder.getRootView();
    }

    protected abstract BaseListViewHolder<E> getGroupHolder(int groupPosition, ViewGroup viewGroup);

    private E getGroupData(int groupPosition) {
        return groupPosition < mGroupDatas.size() ? mGroupDatas.get(groupPosition) : null;
    }

    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup viewGroup) {
        BaseListViewHolder<T> viewHolder;
        if (convertView == null) {
            // The group count is passed only when a child holder is created, so a reused holder
            // keeps the count it was built with.
            viewHolder = getChildHolder(groupPosition, childPosition, viewGroup, getGroupCount());
        } else {
            viewHolder = (BaseListViewHolder<T>) convertView.getTag();
        }
        viewHolder.setData(getChildData(groupPosition, childPosition));

        return viewHolder.getRootView();
    }

    protected abstract BaseListViewHolder<T> getChildHolder(int groupPosition, int childPosition, ViewGroup viewGroup, int groupCount);

    protected T getChildData(int gPosition, int cPosition) {
        // Returns null when the group index is past the group list, the group has no child list,
        // or the child index is past its end; e.g. a group with 2 children gives null for child 2.
        if (gPosition < mGroupDatas.size()) {
            List<T> tDatas = mChildDatas.get(gPosition);
            if (tDatas != null && tDatas.size() > cPosition) {
                return tDatas.get(cPosition);
            }
        }

        return null;
    }

    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
