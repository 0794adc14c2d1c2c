package com.lorratix.baselib.base;

import android.support.v7.app.AppCompatActivity;

/**
 * 界面基类，各界面在此之上设置自己的布局
 */
public abstract class BaseActivity extends AppCompatActivity {
}
