/*
 * Shows the comment list of one web article with a comment input bar under it. Both the list
 * fragment and the input view take the article id from the "webArticleId" intent extra. A commit
 * in the input bar is reported by posting an ArticleCommentBus event on CommonBus.
 */
package news.cage.com.wlnews.news.activity;

import android.view.View;
import android.widget.RelativeLayout;

import news.cage.com.utillib.ScreenUtils;
import news.cage.com.wlnews.news.base.BaseListActivity;
import news.cage.com.wlnews.news.bus.ArticleCommentBus;
import news.cage.com.wlnews.news.bus.CommonBus;
import news.cage.com.wlnews.news.fragment.ArtcicleCommentListFragment;
import news.cage.com.wlnews.news.view.InputView;

public class ArticleCommentListActivity extends BaseListActivity implements View.OnClickListener {

    @Override
    public String getTitleText() {
        return "评论列表";
    }

    @Override
    public void initFragment() {
        // The article id is set on the fragment before loadPager, so the fragment has it when it
        // loads.
        ArtcicleCommentListFragment fragment = new ArtcicleCommentListFragment();
        fragment.setAid(getIntent().getStringExtra("webArticleId"));
        loadPager(fragment);
    }

    @Override
    public void initBottomLayout() {
        InputView inputView = new InputView(getApplicationContext());
        inputView.setWebArticleId(getIntent().getStringExtra("webArticleId"));
        // The input bar fills the width at a fixed height of 50dp converted to pixels for this
        // screen.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, ScreenUtils.dp2px(getApplicationContext(), 50f));
        inputView.setLayoutParams(layoutParams);
        inputView.setOnCommitClickLitener(new InputView.OnCommitClickLitener() {
            @Override
            public void onCommitClick(String content) {
                // Subscribers to CommonBus get this event with a fixed success message; the typed
                // content is not put on the event.
                ArticleCommentBus bus = new ArticleCommentBus();
                bus.setArticleMessage("发送成功");
                CommonBus.getInstance().post(bus);
            }
        });
        bottomLayout.addView(inputView);

    }


}
