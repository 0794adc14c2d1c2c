/*
 * Shows one image full screen: a black ImageView that scales the picture to fit, centred, is the
 * whole content view. Glide loads the "imgUrl" extra into it and shows the big default picture
 * while loading and if the load fails.
 */
package news.cage.com.wlnews.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import news.cage.com.wlnews.R;

/**
 * 大图查看：全屏黑底显示extra "imgUrl"的图片，返回键关闭
 */
public class ImgActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView imageView = new ImageView(this);
        imageView.setBackgroundColor(Color.BLACK);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // The ImageView is the entire content view, so no layout resource is needed.
        setContentView(imageView);
        Glide.with(this).load(getIntent().getStringExtra("imgUrl"))
                .placeholder(R.mipmap.default_load_big)
                .error(R.mipmap.default_load_big)
                .into(imageView);
    }
}
