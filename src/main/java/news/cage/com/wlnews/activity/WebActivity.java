/*
 * Web page screen driven by intent extras. "title" sets the header or falls back to a default
 * label. "url" is loaded into the WLWebView with an optional "job_id" appended as a query, and an
 * empty url makes MyActivityManager finish the screen. A WebChromeClient mirrors load progress in
 * the progress bar, and the header's back area closes the activity.
 */
package news.cage.com.wlnews.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.lorratix.baselib.base.BaseActivity;
import com.lorratix.baselib.utils.InitApiManager;

import news.cage.com.wlnews.MyActivityManager;
import news.cage.com.wlnews.MyApplication;
import news.cage.com.wlnews.R;
import news.cage.com.wlnews.utils.ViewUtils;
import news.cage.com.wlnews.news.view.WLWebView;

/**
 * Registered with ARouter under this path so the screen can be opened by route.
 */
@Route(path = "/app/web")
public class WebActivity extends BaseActivity implements View.OnClickListener {

    private String id;
    private TextView tv_web_title;
    private RelativeLayout rl_web_back;
    private WLWebView wv_home;
    private Intent intent;
    private static final String PAY_CLICK = "javascript:(function(){window.apppay.createOrderWithCourseId(121213123123123); }); ";//JS方法支付


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        ViewUtils.titleTrans(this);
        intent = getIntent();
        // id keeps its default unless a non-empty "id" extra arrives.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("id"))) {
            id = getIntent().getStringExtra("id");
        }
        initView();
    }


    private void initView() {
        ViewUtils.titleTrans(this);
        rl_web_back = findViewById(R.id.rl_web_back);
        rl_web_back.setOnClickListener(this);
        tv_web_title = findViewById(R.id.tv_web_title);
        if (!TextUtils.isEmpty(intent.getStringExtra("title"))) {
            tv_web_title.setText(intent.getStringExtra("title"));
        } else {
            tv_web_title.setText("示例应用");
        }

        wv_home = findViewById(R.id.wb_web);
        String url = intent.getStringExtra("url");
        if (!TextUtils.isEmpty(url)) {
                if (!TextUtils.isEmpty(getIntent().getStringExtra("job_id"))) {
                    // job_id goes right after the url: "detail?" with job_id "7" becomes
                    // "detail?7", and "detail" also becomes "detail?7".
                    if (url.endsWith("?")) {
                        url = url + getIntent().getStringExtra("job_id");
                    } else {
                        url = url + "?" + getIntent().getStringExtra("job_id");
                    }
                }
            wv_home.loadUrl(url);

        } else {
            // Execution continues after this call, so the chrome client below is still set up.
            MyActivityManager.getManager(MyApplication.getContext()).finishActivity(this);
        }

        final ProgressBar pb_wbProgress = findViewById(R.id.pb_wbProgress);
        wv_home.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // 100 means fully loaded and hides the bar; any lower value shows the bar at that
                // percentage.
                if (newProgress == 100) {
                    pb_wbProgress.setVisibility(View.GONE);
                } else {
                    pb_wbProgress.setVisibility(View.VISIBLE);
                    pb_wbProgress.setProgress(newProgress);
                }

            }

            @Override
            public void onCloseWindow(WebView window) {
                super.onCloseWindow(window);
            }

            @Override
            public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
                // Returning true reports the new-window request as handled, while resultMsg is
                // never sent, so no second window is created.
                return true;
            }
        });
        // initAdView runs only when InitApiManager reports that ads are shown.
        if (InitApiManager.isShowAd()) {
            initAdView();
        }
    }

    private void initAdView() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_web_back:
                this.finish();
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
}
