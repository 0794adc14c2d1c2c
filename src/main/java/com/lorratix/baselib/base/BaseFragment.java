/*
 * Fragment setup is reduced to one abstract view factory plus three optional hooks; the framework
 * calls onCreateView and then onViewCreated, so every hook runs against a root view that already
 * exists.
 */
package com.lorratix.baselib.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Fragment基类：根视图由子类的getRootView提供并保存在view中，视图创建后依次调用
 * initViews、initListener、initWidget
 */
public abstract class BaseFragment extends Fragment {
    /**
     * 根视图；每次创建视图时重新获取
     */
    protected View view;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The field is overwritten each time the framework recreates the view, so code that reads
        // it after a recreation sees the new root, not the old one.
        view = getRootView();
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Widgets are found first because listeners and data filling both need the widgets that
        // initViews looked up.
        initViews();
        initListener();
        initWidget();
    }

    /**
     * 返回Fragment的根视图
     */
    public abstract View getRootView();

    /**
     * 查找控件
     */
    public void initViews() {
    }

    /**
     * 设置监听
     */
    public void initListener() {
    }

    /**
     * 填充数据
     */
    public void initWidget() {
    }
}
