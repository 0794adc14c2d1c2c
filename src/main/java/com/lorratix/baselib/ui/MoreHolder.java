/*
 * Footer holder for BaseRecyclerAdapter that shows a loading, no-more or failed state.
 * refreshHasMoreStatus records the status and switches which parts are visible. Tapping the text
 * in the failed state switches back to loading and calls the retry callback that the adapter sets
 * on each bind. refreshView is empty because the footer's look comes only from the status.
 */
package com.lorratix.baselib.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorratix.baselib.R;
import com.lorratix.baselib.protocal.HasMoreStatus;
import com.lorratix.baselib.view.AVLoadingIndicatorView;

public class MoreHolder extends BaseViewHolder {

    private TextView mTvLoadMore;
    private AVLoadingIndicatorView mProLoadMore;
    private LinearLayout ll_load_more;
    private ImageView iv_more;
    /**
     * Not set in initView, so this initializer, which runs after the super constructor, is kept; a
     * new footer starts as HAS_MORE.
     */
    private HasMoreStatus hasMoreStatus = HasMoreStatus.HAS_MORE;


    public void refreshHasMoreStatus(HasMoreStatus status) {
        this.hasMoreStatus = status;
        if (HasMoreStatus.HAS_MORE == hasMoreStatus) {
            ll_load_more.setVisibility(View.VISIBLE);
            iv_more.setVisibility(View.GONE);
            mTvLoadMore.setText("正在加载中......");
            mProLoadMore.setVisibility(View.VISIBLE);
        } else if (HasMoreStatus.NO_MORE == hasMoreStatus) {
            // NO_MORE hides the loading row and shows the end image; HAS_MORE and LOAD_FAILED
            // show the row again and hide the image.
            ll_load_more.setVisibility(View.GONE);
            // The text and progress bar keep their last state inside the hidden row.
            iv_more.setVisibility(View.VISIBLE);
        } else if (HasMoreStatus.LOAD_FAILED == hasMoreStatus) {
            // The failed state hides the progress bar and shows the retry text; the click handler
            // set in initView acts only in this state.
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


    public MoreHolder(View itemView) {
        super(itemView);
    }


    @Override
    public void initView(View rootView) {
        // These assignments run during the super constructor; the fields have no initializers, so
        // the values survive construction.
        ll_load_more = rootView.findViewById(R.id.ll_load_more);
        iv_more = rootView.findViewById(R.id.iv_more);
        mTvLoadMore = rootView.findViewById(R.id.tv_load_more_text);
        mProLoadMore = rootView.findViewById(R.id.pro_load_more);

        mTvLoadMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the failed state reacts, and it switches to loading first, so further taps
                // do nothing until a failure is reported again.
                if (hasMoreStatus == HasMoreStatus.LOAD_FAILED) {
                    refreshHasMoreStatus(HasMoreStatus.HAS_MORE);
                    if (callback != null) {
                        callback.onClick();
                    }
                }
            }
        });
    }

    public interface OnRefreshFailedClickCallback {
        public void onClick();
    }
}
