/*
 * Binds one article comment to a list row. initView looks up the avatar, name, time, content and
 * VIP views once, and refreshView fills them from the bound comment each time the row is shown. A
 * comment whose user is null gets fixed anonymous-user text, a blocked-reply message and the
 * default avatar instead of user data.
 */
package news.cage.com.wlnews.news.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorratix.baselib.ui.BaseViewHolder;

import news.cage.com.wlnews.R;
import news.cage.com.wlnews.news.bean.ArticleCommentInfo;
import news.cage.com.wlnews.utils.ImageUtils;
import news.cage.com.wlnews.utils.ImgUtils;

public class ArticleCommentHolder extends BaseViewHolder<ArticleCommentInfo> {
    SimpleDraweeView img;
    TextView userName;
    TextView time;
    TextView content;
    View vip_head_circle;
    ImageView iv_vip_header;

    public ArticleCommentHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void refreshView() {
        // Both branches set the name, content, time and avatar, so a recycled row does not keep
        // the previous comment's text. The null-user branch leaves the VIP views as they were.
        if (tData.user!=null) {
            ImageUtils.commonImgLoadWithCircle(tData.user.image_url, img);
            userName.setText(tData.user.nickname);
            time.setText(tData.created_at);
            content.setText(tData.content);
            ImgUtils.setVipHeadView(tData.user.vip,vip_head_circle,iv_vip_header,userName);
        }else{
            userName.setText("匿名用户");
            content.setText("该回复因含非法字段已被屏蔽");
            time.setText("");
            img.setImageResource(R.mipmap.default_head);
        }
    }

    @Override
    public void initView(View view) {
        img = view.findViewById(R.id.iv_discoveryComment_img);
        userName = view.findViewById(R.id.tv_discoveryComment_userName);
        time = view.findViewById(R.id.tv_discoveryComment_time);
        content = view.findViewById(R.id.tv_discoveryComment_content);
        vip_head_circle = view.findViewById(R.id.vip_head_circle);
        iv_vip_header = view.findViewById(R.id.iv_vip_header);
    }
}
