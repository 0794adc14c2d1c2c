/*
 * The content is built in code as a vertical LinearLayout: an optional title on top and a
 * BaseLoadingView that fills the rest. The loading view switches between loading, error and
 * success states. The shared callBack serves both the first load and every retry started from the
 * error view. Subclasses supply the request, the success view and the login-failure reaction.
 */
package com.lorratix.baselib.base;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.lorratix.baselib.constants.NetStatusCode;
import com.lorratix.baselib.domain.BaseResponseData;
import com.lorratix.baselib.protocal.RequestCallBack;
import com.lorratix.baselib.view.BaseLoadingView;

/**
 * 需要请求数据的界面基类：标题（getTitleView，可无）下方先显示加载中，由子类在loadData中发起请求
 * 并把callBack交给它；成功后tData被赋值，显示initSucView返回的视图，再依次调用initWidget、
 * initListener；失败或网络异常显示错误视图，点击后重新加载。
 */
public abstract class BaseThreadActivity<T extends BaseResponseData> extends BaseActivity {
    /**
     * Null until the first successful answer, and replaced on each later success.
     */
    protected T tData;
    protected View mSuccessView;
    private BaseLoadingView mLoadingView;

    /**
     * 首次加载（及错误后重新加载）的回调，子类在loadData中把它交给请求
     */
    protected RequestCallBack<T> callBack = new RequestCallBack<T>() {
        @Override
        public void onSuccess(T data) {
            // Answers that arrive while the activity is finishing are dropped, so no views are
            // built or swapped on a closing screen.
            if (isFinishing()) {
                return;
            }
            tData = data;
            // This must be set before showSuccessView, because the loading view reads it back
            // through the getSuccessView override. Each success builds a new success view.
            mSuccessView = initSucView();
            mLoadingView.showSuccessView();
            initWidget();
            initListener();
        }

        @Override
        public void onFail(int errorType, String msg) {
            if (isFinishing()) {
                return;
            }
            // A multi-account login is passed on to the subclass, but the error view is still
            // shown afterwards.
            if (errorType == NetStatusCode.MULTI_ACCOUNT_LOGIN) {
                onLoginStatusFailed();
            }
            mLoadingView.showErrorView();
        }

        @Override
        public void onNetError() {
            if (isFinishing()) {
                return;
            }
            mLoadingView.showErrorView();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout rootLayout = new LinearLayout(this);
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        View titleView = getTitleView();
        if (titleView != null) {
            if (titleView.getLayoutParams() == null) {
                // A title inflated without a parent has lost its layout height, and a wrapping
                // RelativeLayout would then fill the screen; it keeps the height of its content.
                int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                titleView.measure(unspecified, unspecified);
                titleView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, titleView.getMeasuredHeight()));
            }
            rootLayout.addView(titleView);
        }
        mLoadingView = new BaseLoadingView(this) {
            @Override
            protected void onErrorClick() {
                // A retry reuses the same callBack, so a later success runs the full success path
                // again.
                startLoad();
            }

            @Override
            public View getSuccessView() {
                return mSuccessView;
            }
        };
        // Height 0 with weight 1 makes the loading view take all the height the title leaves free.
        rootLayout.addView(mLoadingView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(rootLayout);
        // The load starts only after setContentView, so loadData and its callbacks find the
        // loading view in place.
        startLoad();
    }

    /**
     * The loading state is shown before the request starts, so a callback that arrives at once
     * still lands after it.
     */
    private void startLoad() {
        mLoadingView.showLoadingView();
        loadData();
    }

    /**
     * 设置自定义标题View，默认没有标题
     */
    public View getTitleView() {
        return null;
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
    public abstract View initSucView();

    /**
     * 用tData填充成功视图
     */
    public void initWidget() {
    }

    /**
     * 设置监听
     */
    public void initListener() {
    }
}
