/*
 * Swaps a full-screen white FrameLayout between three states: a loading layout with a frame
 * animation, a cached error layout, and a content view supplied by the subclass. Each show method
 * clears the container before adding one child. It also detaches that child from any previous
 * parent first, so addView can accept it. The loadingIv field is the only link to the running
 * animation. It is set when the loading layout is inflated and cleared when another state is
 * shown, which turns startLoadingAnim and stopLoadingAnim into no-ops. Subclasses supply the
 * content view and handle taps on the error view.
 */
package com.lorratix.baselib.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lorratix.baselib.R;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 自定义加载状态显示View
 */
public abstract class BaseLoadingView extends FrameLayout {
    private View loadingView;
    private ImageView loadingIv;
    private View errorView;

    private AtomicBoolean isDettach = new AtomicBoolean(false);

    public BaseLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initParams();

    }

    public BaseLoadingView(Context context) {
        this(context, null);

    }

    public BaseLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Runs from the three-argument constructor, which the other two reach by chaining, so every
     * instance fills its parent and gets a white background; an override in a subclass runs before
     * that subclass's own field initialisers.
     */
    protected void initParams() {
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setBackgroundColor(Color.parseColor("#ffffff"));
    }

    /**
     * 显示加载正在加载的视图
     */
    public void showLoadingView() {
        // A new loading layout is inflated on every call, so the previous one is dropped rather
        // than reused.
        removeAllViews();
        loadingView = getLoadingView();

        // addView throws IllegalStateException for a child that already has a parent, hence the
        // detach first.
        ViewGroup parent = (ViewGroup) loadingView.getParent();
        if (parent != null) {
            parent.removeView(loadingView);
        }

        addView(loadingView);
        // Works only because getLoadingView has just set loadingIv; an override of getLoadingView
        // that does not set it leaves the animation stopped.
        startLoadingAnim();
    }

    /**
     * 显示错误的视图
     */
    public void showErrorView() {
        // The animation is stopped before loadingIv is cleared, since once the reference is gone
        // it can no longer be reached to stop it.
        stopLoadingAnim();
        loadingIv = null;
        removeAllViews();
        addView(getErrorView());
    }

    /**
     * 显示展示UI
     */
    public void showSuccessView() {
        stopLoadingAnim();
        loadingIv = null;
        // A subclass may return the same view on every call; removing it from its old parent lets
        // it be added here again.
        View successView = getSuccessView();
        ViewGroup parent = (ViewGroup) successView.getParent();
        if (parent != null) {
            parent.removeView(successView);
        }
        // removeOtherViews is public and can be overridden; the default clears every child.
        removeOtherViews();
        addView(successView);
    }

    /**
     * 让子类去实现
     * 如果子类正在显示其他的View，那么子类不用管什么RemoveView，
     * 父类已经去remove了
     */
    public void removeOtherViews() {
        removeAllViews();
    }

    /**
     * 返回加载中的视图
     *
     * @return 返回加载中的视图
     */
    public View getLoadingView() {
        View loadingView = View.inflate(getContext(), R.layout.fragment_loading, null);
        // This side effect is what lets the animation helpers reach the image; the layout must
        // contain iv_loading_data.
        loadingIv = loadingView.findViewById(R.id.iv_loading_data);
        return loadingView;
    }

    /**
     * 开始加载动画
     */
    private void startLoadingAnim() {
        // loadingIv is null when no loading view is showing; the cast requires the image's
        // drawable to be an AnimationDrawable, otherwise ClassCastException is thrown.
        if (loadingIv != null) {
            ((AnimationDrawable) loadingIv.getDrawable()).start();
        }
    }

    /**
     * 停止加载动画
     */
    private void stopLoadingAnim() {
        if (loadingIv != null) {
            ((AnimationDrawable) loadingIv.getDrawable()).stop();
        }
    }


    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // Restarts the animation when the window regains focus; it does nothing once another state
        // has cleared loadingIv.
        if (hasWindowFocus) {
            startLoadingAnim();
        }
    }

    /**
     * 获取错误视图
     *
     * @return 获取错误视图
     */
    public View getErrorView() {
        // Clearing here as well keeps the animation helpers inert even when getErrorView is called
        // directly.
        loadingIv = null;
        if (errorView == null) {
            // Inflated and given its click listener only once, then cached, so every later call
            // returns the same view wired to onErrorClick.
            errorView = View.inflate(getContext(), R.layout.nodata_layout, null);
            initErrorViewClick();
        }
        ViewGroup parent = (ViewGroup) errorView.getParent();
        if (null != parent) {
            parent.removeView(errorView);
        }
        return errorView;
    }

    /**
     * 错误视图的点击
     */
    private void initErrorViewClick() {
        errorView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onErrorClick();
            }
        });
    }

    /**
     * 错误视图被点击后，子类需要去实现相关逻辑
     */
    protected abstract void onErrorClick();

    /**
     * 子类需要返回一个显示的UI
     *
     * @return 返回显示的页面
     */
    public abstract View getSuccessView();


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // loadingIv is not cleared here, so a later focus change while the loading view is still
        // shown can start the animation again.
        stopLoadingAnim();
    }
}
