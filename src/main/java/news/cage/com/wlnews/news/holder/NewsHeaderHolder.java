/*
 * Binds an article to the header row of the news list. The cover is always loaded fit-centre with
 * corners rounded by 6. The title, read count and time are shown only when the title has non-blank
 * text. Tapping anywhere on the row passes the short URL and tag name to IntentUtils.h5ToWeb.
 */
package news.cage.com.wlnews.news.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lorratix.baselib.ui.BaseViewHolder;
import com.lorratix.baselib.utils.StringUtils;

import news.cage.com.wlnews.R;
import news.cage.com.wlnews.news.bean.ArticleInfo;
import news.cage.com.wlnews.utils.ImageUtils;
import news.cage.com.wlnews.utils.IntentUtils;

public class NewsHeaderHolder extends BaseViewHolder<ArticleInfo> {


    private TextView tv_news_header_title;
    private SimpleDraweeView news_cover;
    private TextView tv_read_count;
    private TextView tv_news_time;

    public NewsHeaderHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void refreshView() {
        ImageUtils.commonImgLoadWithCorner(tData.image_url, news_cover, 6, ScalingUtils.ScaleType.FIT_CENTER);
        // A null, empty or whitespace-only title such as "  " clears the title and hides the read
        // count and time, so the header shows just the cover. The visible branch sets both views
        // back to VISIBLE because a reused row may have hidden them.
        if (tData.title != null && !TextUtils.isEmpty(tData.title.trim())) {
            tv_news_header_title.setText(tData.title);
            tv_read_count.setText(StringUtils.formatNum(tData.view_count) + "阅读量");
            tv_news_time.setText(tData.created_at);
            tv_read_count.setVisibility(View.VISIBLE);
            tv_news_time.setVisibility(View.VISIBLE);
        } else {
            tv_news_header_title.setText("");
            tv_read_count.setVisibility(View.GONE);
            tv_news_time.setVisibility(View.GONE);
        }
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtils.h5ToWeb(tData.short_url, tData.tag_name, true);
            }
        });
    }

    @Override
    public void initView(View view) {
        tv_news_header_title = view.findViewById(R.id.tv_news_header_title);
        tv_news_time = view.findViewById(R.id.tv_news_time);
        tv_news_header_title = view.findViewById(R.id.tv_news_header_title);
        news_cover = view.findViewById(R.id.news_cover);
        tv_read_count = view.findViewById(R.id.tv_read_count);
    }
}
