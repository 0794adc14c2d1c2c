/*
 * A ProgressBar preset to the platform's default spinner style and to indeterminate mode, so it
 * turns without any progress values being set.
 */
package com.lorratix.baselib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * 加载更多时底部显示的转圈指示器，转动由平台的不定进度条完成
 */
public class AVLoadingIndicatorView extends ProgressBar {

    public AVLoadingIndicatorView(Context context) {
        this(context, null);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        // The platform's progressBarStyle applies unless the layout gives its own style.
        this(context, attrs, android.R.attr.progressBarStyle);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setIndeterminate(true);
    }
}
