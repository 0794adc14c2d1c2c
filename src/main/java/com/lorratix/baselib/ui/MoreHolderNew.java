/*
 * Load-more footer for list adapters built on BaseListViewHolder. It inflates the same footer
 * layout as MoreHolder and shows the same three states. The holder builds its own view from the
 * activity. The caller switches states with refreshHasMoreStatus and sets the retry callback.
 * refreshView is empty, so setData draws nothing.
 */
package com.lorratix.baselib.ui;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorratix.baselib.R;
import com.lorratix.baselib.protocal.HasMoreStatus;
import com.lorratix.baselib.view.AVLoadingIndicatorView;

public class MoreHolderNew extends BaseListViewHolder {

    private TextView mTvLoadMore;
    private AVLoadingIndicatorView mProLoadMore;
    private LinearLayout ll_load_more;
    private ImageView iv_more;
    /**
     * Not set in initView, so this initializer, run after the super constructor, is kept; a new
     * footer starts as HAS_MORE.
     */
    private HasMoreStatus hasMoreStatus = HasMoreStatus.HAS_MORE;


    public void refreshHasMoreStatus(HasMoreStatus status) {
        hasMoreStatus = status;
        if (HasMoreStatus.HAS_MORE == hasMoreStatus) {
            ll_load_more.setVisibility(View.VISIBLE);
            iv_more.setVisibility(View.GONE);
            mTvLoadMore.setText("正在加载中......");
            mProLoadMore.setVisibility(View.VISIBLE);
        } else if (HasMoreStatus.NO_MORE == hasMoreStatus) {
            // NO_MORE hides the loading row, leaving its text and progress bar as they were, and
            // shows the end image.
            ll_load_more.setVisibility(View.GONE);
            iv_more.setVisibility(View.VISIBLE);
        } else if (HasMoreStatus.LOAD_FAILED == hasMoreStatus) {
            ll_load_more.setVisibility(View.VISIBLE);
            iv_more.setVisibility(View.GONE);
            mTvLoadMore.setText("加载失败，请您点击此处重新加载～");
            mProLoadMore.setVisibility(View.GONE);
        }
    }

    @Override
    public void refreshView() {

    }

    public void setRefreshFailedCallback(OnRefreshFailedClickCallback callback) {
        this.callback = callback;
    }

    private OnRefreshFailedClickCallback callback;


    public MoreHolderNew(Activity activity) {
        super(activity);
    }


    @Override
    public View initView() {
        // mActivity is already set when the super constructor calls this, and a null root means
        // the layout's root params are not applied from a parent.
        View rootView = View.inflate(mActivity, R.layout.item_load_more_new, null);
        // These fields have no initializers, so the values assigned here during the super
        // constructor survive construction.
        ll_load_more = rootView.findViewById(R.id.ll_load_more);
        iv_more = rootView.findViewById(R.id.iv_more);
        mTvLoadMore = rootView.findViewById(R.id.tv_load_more_text);
        mProLoadMore = rootView.findViewById(R.id.pro_load_more);
        mTvLoadMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the failed state reacts, and it switches to loading first, so repeated taps
                // do nothing until a failure is reported again.
                if (hasMoreStatus == HasMoreStatus.LOAD_FAILED) {
                    refreshHasMoreStatus(HasMoreStatus.HAS_MORE);
                    if (callback != null) {
                        callback.onClick();
                    }
                }
            }
        });
        return rootView;
    }

    public interface OnRefreshFailedClickCallback {
        void onClick();
    }
}
