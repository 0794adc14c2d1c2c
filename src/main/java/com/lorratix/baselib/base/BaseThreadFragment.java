/*
 * This variant of the loading-screen base is built for fragments, and the loading view itself is
 * the fragment's root. A new view triggers a load, and the shared callBack moves the view to the
 * success or error state. The success hooks run in a fixed order once data exists. getHttpHelper
 * gives subclasses a request builder bound to the application context.
 */
package com.lorratix.baselib.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.lorratix.baselib.constants.NetStatusCode;
import com.lorratix.baselib.domain.BaseResponseData;
import com.lorratix.baselib.http.HttpHelper;
import com.lorratix.baselib.protocal.IRequestTaskBuilder;
import com.lorratix.baselib.protocal.RequestCallBack;
import com.lorratix.baselib.view.BaseLoadingView;

/**
 * 需要请求数据的Fragment基类：先显示加载中，由子类在loadData中发起请求并把callBack交给它；
 * 成功后tData被赋值，显示getSuccessView返回的视图，再依次调用initSuccessView、
 * initSuccessWidget、initListener；失败或网络异常显示错误视图，点击后重新加载。
 */
public abstract class BaseThreadFragment<T extends BaseResponseData> extends BaseFragment {
    protected T tData;
    protected View mSuccessView;
    private BaseLoadingView mLoadingView;
    /**
     * The application context is kept so that building requests does not hold on to the activity.
     */
    private Context mAppContext;

    /**
     * 首次加载（及错误后重新加载）的回调，子类在loadData中把它交给请求
     */
    protected RequestCallBack<T> callBack = new RequestCallBack<T>() {
        @Override
        public void onSuccess(T data) {
            // Answers that arrive after the host has gone are dropped.
            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }
            tData = data;
            // This must be set before showSuccessView, which reads it back through the loading
            // view's getSuccessView override.
            mSuccessView = getSuccessView();
            mLoadingView.showSuccessView();
            initSuccessView();
            initSuccessWidget();
            initListener();
        }

        @Override
        public void onFail(int errorType, String msg) {
            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }
            if (errorType == NetStatusCode.MULTI_ACCOUNT_LOGIN) {
                // The subclass is told about the multi-account login, and the error view still
                // follows.
                onLoginStatusFailed();
            }
            mLoadingView.showErrorView();
        }

        @Override
        public void onNetError() {
            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }
            mLoadingView.showErrorView();
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // In onCreate the fragment is attached, so getActivity is not null here.
        mAppContext = getActivity().getApplicationContext();
    }

    @Override
    public View getRootView() {
        // Each call creates a new loading view, so every view recreation starts from a fresh
        // loading state.
        mLoadingView = new BaseLoadingView(getActivity()) {
            @Override
            protected void onErrorClick() {
                startLoad();
            }

            @Override
            public View getSuccessView() {
                return mSuccessView;
            }
        };
        return mLoadingView;
    }

    /**
     * initListener belongs to the success view here, so BaseFragment's hooks are not run when the
     * view is created; the load starts instead and the hooks run on success.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        startLoad();
    }

    private void startLoad() {
        mLoadingView.showLoadingView();
        loadData();
    }

    /**
     * 请求构造器
     */
    public IRequestTaskBuilder<T> getHttpHelper() {
        // Each call returns a new builder.
        return HttpHelper.newTaskBuilder(mAppContext);
    }

    /**
     * 发起请求，请求的回调使用callBack
     */
    protected abstract void loadData();

    /**
     * 登录状态失效（账号在别处登录）
     */
    protected abstract void onLoginStatusFailed();

    /**
     * 返回成功后显示的视图
     */
    public abstract View getSuccessView();

    /**
     * 查找成功视图中的控件
     */
    public abstract void initSuccessView();

    /**
     * 用tData填充成功视图
     */
    public abstract void initSuccessWidget();
}
