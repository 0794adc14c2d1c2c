/*
 * Startup screen that moves on to the main screen and then closes itself. Without a network
 * connection it waits two seconds on the main-thread handler. With a connection it first fetches a
 * timestamp through InitApiManager, and when that callback returns it checks the launch-ad flag.
 * Every branch ends in startMainActivity, because loadAd itself only forwards there.
 */
package news.cage.com.wlnews.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.lorratix.baselib.utils.InitApiManager;

import news.cage.com.wlnews.MyActivityManager;
import news.cage.com.wlnews.MyApplication;
import news.cage.com.wlnews.utils.NetUtils;

public class BootLoaderActivity extends Activity {
    /**
     * Tied to the main looper so the delayed start runs on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        if (!NetUtils.checkConnected(MyApplication.getContext())) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    startMainActivity();
                }
            }, 2000);
        } else {
            checkloadAd();
        }
    }

    private void checkloadAd() {
        InitApiManager.getTimeStamp(MyApplication.getContext(), new InitApiManager.GetTimeCallback() {
            @Override
            public void onTimeBack(String time) {
                // Checked inside the callback, so the decision waits until the timestamp request
                // has answered.
                if (InitApiManager.isShowLaunchAd()) {
                    loadAd();
                } else {
                    startMainActivity();
                }
            }
        },
                "http://api.platform.example/initial",
                NetUtils.getCommonParamsMapNew());
    }

    /**
     * Launch ads are not shown in this build; the screen goes on to the main screen.
     */
    private void loadAd() {
        startMainActivity();
    }

    private void startMainActivity() {
        MyActivityManager.getManager(MyApplication.getContext()).startActivity(MainActivity.class, null);
        // Finishing keeps the boot screen from being returned to after the main screen opens.
        finish();
    }
}
