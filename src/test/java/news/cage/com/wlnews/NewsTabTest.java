/*
 * Exercises the news tab and the screens it opens (category lists, article web pages, images,
 * collected articles and comments) against routes served by ApiServer. open() starts the launcher,
 * follows it to MainActivity, keeps its decor view in screen and waits for 考试公告; the other helpers
 * search under screen or under the view they are given. views finds views by type, frames moves
 * the main-looper clock in 16 ms steps and draws, drag replays a finger gesture, and toEnd scrolls
 * a RecyclerView until a page load settles. close() closes every activity after each test.
 */
package news.cage.com.wlnews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.getField;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.ExpandableListView;
import android.widget.ProgressBar;

import com.android.internal.widget.RecyclerView;
import com.facebook.drawee.view.SimpleDraweeView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import news.cage.com.wlnews.activity.DiscoveryListActivity;
import news.cage.com.wlnews.activity.ImgActivity;
import news.cage.com.wlnews.activity.MainActivity;
import news.cage.com.wlnews.activity.WebActivity;
import news.cage.com.wlnews.news.activity.ArticleCommentListActivity;
import news.cage.com.wlnews.news.base.BaseListActivity;
import news.cage.com.wlnews.news.fragment.UserArticleListFragment;
import news.cage.com.wlnews.view.HtmlTextView;
import news.cage.com.wlnews.view.ImageCycleView;
import stubserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class NewsTabTest {

    private View screen;
    /**
     * Set by categoryList; the paging test checks that 返回 finishes it.
     */
    private DiscoveryListActivity list;

    private void open() throws Exception {
        AppDriver.startLauncher();
        screen = AppDriver.follow(MainActivity.class).getWindow().getDecorView();
        AppDriver.idleUntil(() -> AppDriver.visibleTexts(screen).contains("考试公告"));
    }

    private static <T> List<T> views(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        // Depth-first with the root before its children, so get(0) is the outermost match, or else
        // the first one in child order; a leaf ends the loop because the instanceof check fails.
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            found.addAll(views(((ViewGroup) root).getChildAt(i), type));
        }
        return found;
    }

    /** About a second of frames: the clock moves and the window draws (scrolls settle). */
    private static void frames(View any) {
        // The 1x1 bitmap only gives draw a target; 60 steps of 16 ms make 960 ms of frames.
        Canvas canvas = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            // Drawing lets views that advance their scrollers in computeScroll, which runs during
            // draw, move on with the clock.
            any.getRootView().draw(canvas);
        }
    }

    /** A finger drags over v from (x0, y0) to (x1, y1), fractions of its size. */
    private static void drag(View v, float x0, float y0, float x1, float y1) {
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i <= 11; i++) {
            // Event 0 is DOWN at the start, events 1 to 10 each move a tenth of the way, and event
            // 11 is UP at the end point again because f stops at 1; on a 1000 px wide view a drag
            // from 0.1f to 0.9f goes from x 100 to x 900 over 110 ms.
            float f = Math.min(i, 10) / 10f;
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 11 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, action,
                    (x0 + (x1 - x0) * f) * v.getWidth(), (y0 + (y1 - y0) * f) * v.getHeight(), 0));
        }
        // The frames let a fling or page settle finish before the caller checks the result.
        frames(v);
    }

    /** Opens the category list from its group's "more", then waits for its rows. */
    private RecyclerView categoryList(String title) {
        AppDriver.tap(screen, title);
        list = AppDriver.follow(DiscoveryListActivity.class);
        View shown = list.getWindow().getDecorView();
        AppDriver.idleUntil(() -> !views(shown, RecyclerView.class).isEmpty());
        return views(shown, RecyclerView.class).get(0);
    }

    /** Scrolls to the last row and waits until the row count settles on rows. */
    private static void toEnd(RecyclerView rv, int rows) {
        AppDriver.idleUntil(() -> {
            // The last adapter item is the footer, one past the rows: scrolling to it asks for the
            // next page, and the loop ends once the count is rows + 1. After the retry in the
            // paging test, for example, toEnd(rows, 27) waits for 28 items: 20 first-page rows, 7
            // more and the footer.
            rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
            frames(rv);
            return rv.getAdapter().getItemCount() == rows + 1;
        });
        // Position rows is the footer, so this puts it on screen for a tap or an isShown check.
        rv.scrollToPosition(rows);
        frames(rv);
    }

    @After
    public void close() throws Exception {
        AppDriver.closeAll();
    }

    @Test
    public void areasArePagesThatTabTapsAndSwipesTurn() throws Exception {
        open();
        ViewPager pager = (ViewPager) screen.findViewById(R.id.vp_news_content);
        List<ClipPagerTitleView> tabs = views(screen, ClipPagerTitleView.class);
        assertEquals(3, pager.getAdapter().getCount());
        // The titles are read from each title view's field named text through getField rather than
        // from on-screen texts.
        assertEquals(Arrays.asList("国考", "省考", "事业单位"),
                Arrays.asList(getField(tabs.get(0), "text"), getField(tabs.get(1), "text"), getField(tabs.get(2), "text")));
        // frames lets the pager's scroll run; after it, page 1's 各省公告 must be on screen and the
        // first page's 考试公告 off it.
        tabs.get(1).performClick();
        frames(pager);
        assertEquals(1, pager.getCurrentItem());
        assertTrue(AppDriver.onScreenTexts(screen).contains("各省公告"));
        assertFalse(AppDriver.onScreenTexts(screen).contains("考试公告"));
        // A left-to-right drag pulls the previous page in; tab 0's clipTo must then reach 1 and
        // tab 1's drop to 0.
        drag(pager, 0.1f, 0.5f, 0.9f, 0.5f);
        assertEquals(0, pager.getCurrentItem());
        assertEquals(1f, (float) getField(tabs.get(0), "clipTo"), 0);
        assertEquals(0f, (float) getField(tabs.get(1), "clipTo"), 0);
        assertTrue(AppDriver.onScreenTexts(screen).contains("考试公告"));
    }

    @Test
    public void pageShowsCategoriesArticlesBannerAndGroupOrMoreOpensTheList() throws Exception {
        open();
        ExpandableListView groups = views(screen, ExpandableListView.class).get(0);
        // Four groups, of which group 0 has three children; only the first of the two banners, the
        // one on the shown page, is visible.
        assertEquals(4, groups.getExpandableListAdapter().getGroupCount());
        assertEquals(3, groups.getExpandableListAdapter().getChildrenCount(0));
        assertTrue(AppDriver.onScreenTexts(screen).containsAll(Arrays.asList("考试公告", "2025年度中央机关公务员招录公告")));
        List<ImageCycleView> banners = views(screen, ImageCycleView.class);
        assertTrue(banners.get(0).isShown());
        assertFalse(banners.get(1).isShown());
        // A tap on the first banner image opens WebActivity with article 10101's URL in the url
        // extra.
        views(banners.get(0), SimpleDraweeView.class).get(0).performClick();
        assertEquals("http://api.newsportal.example/article/10101.html",
                AppDriver.follow(WebActivity.class).getIntent().getStringExtra("url"));

        // The empty category 招录数据 (group 3): a tap on its head opens it with no rows.
        int flat = groups.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(3));
        // Group 3's flat position is scrolled into view; getChildAt counts only attached rows, so
        // flat minus the first visible position is its child index, for example 7 − 5 = 2.
        groups.setSelection(flat);
        frames(groups);
        groups.performItemClick(groups.getChildAt(flat - groups.getFirstVisiblePosition()), flat, 3);
        DiscoveryListActivity empty = AppDriver.follow(DiscoveryListActivity.class);
        AppDriver.idleUntil(() -> !views(empty.getWindow().getDecorView(), RecyclerView.class).isEmpty());
        frames(empty.getWindow().getDecorView());
        assertEquals("104", empty.getIntent().getStringExtra("id"));
        // One item for the empty category: no article rows, only the footer, with iv_more on
        // screen.
        assertEquals(1, views(empty.getWindow().getDecorView(), RecyclerView.class).get(0).getAdapter().getItemCount());
        assertTrue(empty.findViewById(com.lorratix.baselib.R.id.iv_more).isShown());

        // Back at the top, the first group's 更多 is on screen again; its list starts with 21 items,
        // a 20-row page plus the footer.
        groups.setSelection(0);
        frames(groups);
        RecyclerView rows = categoryList("更多");
        assertTrue(AppDriver.visibleTexts(rows.getRootView()).contains("考试公告"));
        assertEquals(21, rows.getAdapter().getItemCount());
    }

    @Test
    public void categoryListPagesToItsEndRetriesAFailedPageAndRefreshes() throws Exception {
        open();
        RecyclerView rows = categoryList("更多");
        // The page after the first fails: toEnd(rows, 20) stops at once with 21 items and leaves
        // the footer, now showing the error text, on screen for the tap that asks again.
        ApiServer.failNext("/info/article/category_list");
        toEnd(rows, 20);
        AppDriver.tap(rows, "加载失败，请您点击此处重新加载～");
        toEnd(rows, 27);
        // With all 27 rows loaded, the test expects the base library's iv_more on screen.
        assertTrue(rows.getRootView().findViewById(com.lorratix.baselib.R.id.iv_more).isShown());

        rows.scrollToPosition(0);
        frames(rows);
        // From the top, a drag down from 5% to 90% of the SwipeRefreshLayout's height refreshes
        // the list back to its first page of 20 plus the footer.
        drag(views(rows.getRootView(), SwipeRefreshLayout.class).get(0), 0.5f, 0.05f, 0.5f, 0.9f);
        AppDriver.idleUntil(() -> rows.getAdapter().getItemCount() == 21);
        toEnd(rows, 27);
        // The count is read before the tap so the check is relative to earlier reads; the read for
        // article 10127 is waited for rather than expected at once.
        int reads = ApiServer.readCount("10127");
        AppDriver.tap(rows, "国考补充录用公告（3）");
        assertEquals("http://api.newsportal.example/article/10127.html",
                AppDriver.follow(WebActivity.class).getIntent().getStringExtra("url"));
        AppDriver.idleUntil(() -> ApiServer.readCount("10127") == reads + 1);
        // 返回 is searched for under the list's root view and must finish the list activity.
        AppDriver.tap(rows.getRootView(), "返回");
        assertTrue(list.isFinishing());
    }

    @Test
    public void articleOpensWebPageCountsTheReadAndItsImageOpensImgActivity() throws Exception {
        open();
        int reads = ApiServer.readCount("10101");
        AppDriver.tap(screen, "2025年度中央机关公务员招录公告");
        WebActivity web = AppDriver.follow(WebActivity.class);
        // wb_web is a com.tencent.smtt.sdk.WebView whose getView() result is cast to the system
        // WebView, so Robolectric's shadow can report loaded URLs and the registered clients and
        // JavaScript interfaces.
        android.webkit.WebView page = (android.webkit.WebView) ((com.tencent.smtt.sdk.WebView) web.findViewById(R.id.wb_web)).getView();
        assertEquals("http://api.newsportal.example/article/10101.html", shadowOf(page).getLastLoadedUrl());
        assertTrue(AppDriver.visibleTexts(web.getWindow().getDecorView()).contains("资讯"));
        AppDriver.idleUntil(() -> ApiServer.readCount("10101") == reads + 1);
        ProgressBar progress = (ProgressBar) web.findViewById(R.id.pb_wbProgress);
        // The WebChromeClient the activity registered is called directly: progress 40 must show on
        // the bar, and 100 must hide it.
        shadowOf(page).getWebChromeClient().onProgressChanged(page, 40);
        assertEquals(40, progress.getProgress());
        shadowOf(page).getWebChromeClient().onProgressChanged(page, 100);
        assertEquals(View.GONE, progress.getVisibility());

        // What the page's script does on an image tap: window.imagelistner.openImage(this.src).
        Object bridge = shadowOf(page).getJavascriptInterface("imagelistner");
        Method openImage = bridge.getClass().getMethod("openImage", String.class);
        // The annotation is checked because from API 17 only methods carrying @JavascriptInterface
        // are reachable from page script; setAccessible lets invoke work even if the bridge's
        // class is not public.
        assertTrue(openImage.isAnnotationPresent(JavascriptInterface.class));
        openImage.setAccessible(true);
        openImage.invoke(bridge, "http://img.cdn.example/img/thumb_2.png");
        assertEquals("http://img.cdn.example/img/thumb_2.png",
                AppDriver.follow(ImgActivity.class).getIntent().getStringExtra("imgUrl"));

        AppDriver.tap(web.getWindow().getDecorView(), "返回");
        assertTrue(web.isFinishing());
        // An empty Intent, with no url extra, must make WebActivity finish during setup.
        assertTrue(Robolectric.buildActivity(WebActivity.class, new Intent()).setup().get().isFinishing());
    }

    @Test
    public void imageInAPracticeTextOpensImgActivity() throws Exception {
        open();
        AppDriver.tap(screen, "练习");
        // One-element arrays hold what the lambdas find, since captured locals must be effectively
        // final.
        ViewPager[] pager = new ViewPager[1];
        AppDriver.idleUntil(() -> (pager[0] = (ViewPager) screen.findViewById(R.id.endless_vp)) != null
                && pager[0].getAdapter() != null && pager[0].getAdapter().getCount() > 4);
        pager[0].setCurrentItem(4, false); // the first question on the material with a chart
        ClickableSpan[] tap = new ClickableSpan[1];
        HtmlTextView[] text = new HtmlTextView[1];
        // Waits for a shown HtmlTextView whose text is Spanned and holds a ClickableSpan; text[0]
        // is assigned before span is called, so tap[0] and text[0] come from the same view.
        AppDriver.idleUntil(() -> views(screen, HtmlTextView.class).stream().anyMatch(v -> v.isShown()
                && v.getText() instanceof Spanned && (tap[0] = span((Spanned) (text[0] = v).getText())) != null));
        tap[0].onClick(text[0]);
        assertEquals("http://img.cdn.example/img/chart.png",
                AppDriver.follow(ImgActivity.class).getIntent().getStringExtra("imgUrl"));
    }

    private static ClickableSpan span(Spanned text) {
        // Searches the whole text and returns the first ClickableSpan, or null when there is none.
        ClickableSpan[] spans = text.getSpans(0, text.length(), ClickableSpan.class);
        return spans.length == 0 ? null : spans[0];
    }

    @Test
    public void webPageGivesTheUserIdOnlyToTheAppsPagesAndOutlivesADownloadNoAppOpens() throws Exception {
        open();
        // User_Id is stored before the article opens; getUserID must answer with it by loading
        // javascript:postUserIdStr('u7').
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("User_Id", "u7").commit();
        AppDriver.tap(screen, "2025年度中央机关公务员招录公告");
        WebActivity web = AppDriver.follow(WebActivity.class);
        android.webkit.WebView page = (android.webkit.WebView) ((com.tencent.smtt.sdk.WebView) web.findViewById(R.id.wb_web)).getView();
        // What a page's script does: window.getappuserid.getUserID(), on the JavaScript thread.
        Object bridge = shadowOf(page).getJavascriptInterface("getappuserid");
        Method getUserID = bridge.getClass().getMethod("getUserID");
        getUserID.setAccessible(true);
        // Reflection failures are rethrown as AssertionError because Runnable.run cannot throw
        // checked exceptions.
        Runnable call = () -> {
            try {
                getUserID.invoke(bridge);
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        };
        // join waits for the bridge call; the page load it causes shows up only after the main
        // looper runs, hence idleUntil.
        Thread js = new Thread(call);
        js.start();
        js.join();
        AppDriver.idleUntil(() -> "javascript:postUserIdStr('u7')".equals(shadowOf(page).getLastLoadedUrl()));
        // Once another site is loaded, the same call must load nothing more, so after an idle the
        // last URL is still that site's.
        page.loadUrl("http://www.example.org/"); // a link in the article to another site
        js = new Thread(call);
        js.start();
        js.join();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("http://www.example.org/", shadowOf(page).getLastLoadedUrl());

        // No browser is installed here, so no app opens the download.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // With checkActivities(true), Robolectric's startActivity throws ActivityNotFoundException
        // when no activity resolves the intent; the download must still leave WebActivity open.
        shadowOf(page).getDownloadListener().onDownloadStart("http://api.newsportal.example/files/guide.pdf", "", "", "application/pdf", 1);
        assertFalse(web.isFinishing());
    }

    /** How a screen of the program hosts the user's collected articles. */
    public static class CollectedArticles extends BaseListActivity {
        @Override
        public String getTitleText() {
            return "我的收藏";
        }

        @Override
        public void initFragment() {
            loadPager(new UserArticleListFragment());
        }
    }

    @Test
    public void collectedArticlesAndAnArticleWithoutCommentsShowTheirLists() throws Exception {
        open();
        // A full first page, then a last page of one that answers only once the list has moved.
        CountDownLatch moved = new CountDownLatch(1);
        AtomicInteger secondPageAsks = new AtomicInteger();
        // The handler gives page 1 twenty titles, 收藏1-0 to 收藏1-19, and any other page a single
        // title; for a later page it counts the ask and then blocks on moved, for at most 10
        // seconds.
        ApiServer.route("api.newsportal.example", "/info/article/collect/list", p -> {
            List<Object> articles = new ArrayList<>();
            for (int i = 0; i < ("1".equals(p.get("page")) ? 20 : 1); i++) {
                articles.add(Collections.singletonMap("title", "收藏" + p.get("page") + "-" + i));
            }
            if (!"1".equals(p.get("page"))) {
                secondPageAsks.incrementAndGet();
                try {
                    moved.await(10, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    // An interrupt is passed on by restoring the flag, and the page is still
                    // answered.
                    Thread.currentThread().interrupt();
                }
            }
            return Collections.singletonMap("articles", articles);
        });
        // An empty map gives the comment list no comments, which must show 什么都没有....
        ApiServer.route("api.newsportal.example", "/info/article/comment_list", p -> new HashMap<>());
        // The host is started through the app's MyActivityManager with no extras and then
        // followed.
        MyActivityManager.getManager(MyApplication.getContext()).startActivity(CollectedArticles.class, null);
        CollectedArticles host = AppDriver.follow(CollectedArticles.class);
        View collected = host.getWindow().getDecorView();
        AppDriver.idleUntil(() -> AppDriver.visibleTexts(collected).contains("收藏1-0"));
        // The footer shown, scrolled away and shown again before page 2 answers asks for it once.
        RecyclerView rows = views(collected, RecyclerView.class).get(0);
        // Position 20 is the footer after a full page; 3000 px up hides it, and 3000 px down shows
        // it again while page 2 is still held.
        rows.scrollToPosition(20);
        frames(rows);
        rows.scrollBy(0, -3000);
        frames(rows);
        rows.scrollBy(0, 3000);
        frames(rows);
        // Releasing page 2 only now keeps its first request pending through both showings of the
        // footer.
        moved.countDown();
        ThreadPoolExecutor requests = AppDriver.requests();
        // 22 items are 21 titles plus the footer; waiting for an idle request pool as well lets a
        // late second ask be counted before the check.
        AppDriver.idleUntil(() -> rows.getAdapter().getItemCount() >= 22 && requests.getActiveCount() == 0 && requests.getQueue().isEmpty());
        assertEquals(1, secondPageAsks.get());
        // The comment list is opened for article 10101, with webArticleId as its only extra.
        MyActivityManager.getManager(MyApplication.getContext()).startActivity(ArticleCommentListActivity.class,
                Collections.singletonMap("webArticleId", "10101"));
        View comments = AppDriver.follow(ArticleCommentListActivity.class).getWindow().getDecorView();
        AppDriver.idleUntil(() -> AppDriver.visibleTexts(comments).contains("什么都没有..."));
    }
}
