/*
 * Exercises the job-store tab through the real app under Robolectric. openJobTab starts the
 * launcher, follows it to MainActivity and takes the 国考 and 省考 list fragments from the tab pager.
 * The tests then tap texts, pull lists and scroll while the local ApiServer answers. They check
 * row counts, filter labels, error views, retry footers, toasts and the activities that open next.
 * Every wait lays the window out at 1080 by 1920 before checking its condition, and
 * AppDriver.closeAll ends each test.
 */
package gwy.winlesson.app.jobstore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import gwy.winlesson.app.jobstore.activity.BaseListFragmentActivity;
import gwy.winlesson.app.jobstore.adapter.CommonFragmentPagerAdapter;
import gwy.winlesson.app.jobstore.bean.JobStoreBaseBean;
import gwy.winlesson.app.jobstore.bus.CommonBus;
import gwy.winlesson.app.jobstore.fragment.JobStoreListFragment;
import gwy.winlesson.app.jobstore.view.NoScrollViewPager;
import news.cage.com.wlnews.AppDriver;
import news.cage.com.wlnews.activity.MainActivity;
import news.cage.com.wlnews.activity.WebActivity;
import stubserver.ApiServer;

/** The job-store tab (职位库) driven from MainActivity's second tab against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class JobStoreTabTest {

    /**
     * Request path of the national department list, used to make its next answer fail.
     */
    private static final String NATION_LIST = "/api/jobbank/v6/nation/department_list";
    /**
     * Text of the list footer that retries a failed next page.
     */
    private static final String RETRY = "加载失败，请您点击此处重新加载～";

    /**
     * Decor view of MainActivity. openJobTab sets it, and idle uses it as the default layout root.
     */
    private View screen;
    private NoScrollViewPager pager;
    /**
     * Fragments 0 and 1 of the tab pager, taken from its adapter after the tab is opened.
     */
    private JobStoreListFragment nation;
    private JobStoreListFragment province;

    @Test
    public void listsFiltersDepartmentAndJobPage() throws Exception {
        openJobTab();
        // The nation list's first answer (past the national registration end) switches to 省考.
        idle(() -> nation.mAdapter != null && province.mAdapter != null && province.mAdapter.getCount() == 20);
        // Page 1 is already selected before any title is tapped.
        assertEquals(1, pager.getCurrentItem());
        titles().get(0).performClick();
        assertEquals(0, pager.getCurrentItem());
        assertEquals(20, nation.mAdapter.getCount());

        // The region filter narrows the list to 5 departments, and its tab then shows the chosen
        // city.
        choose(nation, "地区", "上海");
        idle(() -> nation.mAdapter.getCount() == 5);
        assertEquals("上海", AppDriver.visibleTexts(nation.tabRecyclerView).get(0));
        for (JobStoreBaseBean.JobStoreBaseData.DepartmentData row : nation.dataList) {
            assertTrue(row.department_name, row.department_name.contains("上海"));
        }
        // The region tab is now labelled 上海, so that is the text tapped to reopen it; choosing 不限
        // restores all 20 rows.
        choose(nation, "上海", "不限");
        idle(() -> nation.mAdapter.getCount() == 20);
        // A pull that overlaps a page-2 load must still end at 26 rows with the spinner stopped.
        // That is 20 from page 1 plus the 6 that page 2 adds in the failure test.
        pullWhileLoadingMore(nation.recyclerView, nation.swipeRefreshLayout);
        assertEquals(26, nation.mAdapter.getCount());
        assertFalse(nation.swipeRefreshLayout.isRefreshing());

        PopupWindow filter = open(nation, "学历");
        // Tapping the shadow behind the options closes the pop-up without a choice.
        filter.getContentView().findViewById(R.id.view_jobFilter_shadow).performClick();
        assertFalse(filter.isShowing());
        // A dismissed pop-up must not stay registered on the bus.
        assertFalse(takeOffBus(filter));
        choose(nation, "学历", "本科");
        idle(() -> !nation.swipeRefreshLayout.isRefreshing());

        titles().get(1).performClick();
        // The province region filter takes two taps, a province and then a district; the second
        // tap closes it.
        PopupWindow city = open(province, "地区");
        tap(city.getContentView(), "北京");
        tap(city.getContentView(), "朝阳区");
        assertFalse(city.isShowing());
        assertFalse(takeOffBus(city));
        // The district filter leaves one department, and its tab shows the district.
        idle(() -> province.mAdapter.getCount() == 1 && !province.swipeRefreshLayout.isRefreshing());
        assertEquals("朝阳区", AppDriver.visibleTexts(province.tabRecyclerView).get(0));

        // Opening a department starts BaseListFragmentActivity. Its views are idled with its own
        // decor view as the layout root.
        tap(province.recyclerView, "北京市朝阳区市场监督管理局");
        View jobs = AppDriver.follow(BaseListFragmentActivity.class).getWindow().getDecorView();
        idle(() -> jobs.findViewById(R.id.rv_commenList_list) != null, jobs);
        RecyclerView jobList = jobs.findViewById(R.id.rv_commenList_list);
        // This department has seven items, and the page title must be the department name.
        idle(() -> jobList.getAdapter() != null && jobList.getAdapter().getItemCount() == 7, jobs);
        assertEquals("北京市朝阳区市场监督管理局", ((TextView) jobs.findViewById(R.id.tv_baseList_newTitle)).getText().toString());

        // A job row starts WebActivity. Its web view must have loaded the job's page, and its
        // title must be the job name.
        tap(jobList, "一级主任科员及以下");
        WebActivity web = AppDriver.follow(WebActivity.class);
        // The web view wraps a platform WebView, whose shadow records the last URL loaded.
        com.tencent.smtt.sdk.WebView x5 = web.findViewById(news.cage.com.wlnews.R.id.wb_web);
        assertEquals("https://h5.jobs.example/jobinfoapp/index.html?job_id=20002001",
                shadowOf((android.webkit.WebView) x5.getView()).getLastLoadedUrl());
        assertEquals("一级主任科员及以下",
                ((TextView) web.findViewById(news.cage.com.wlnews.R.id.tv_web_title)).getText().toString());
    }

    @Test
    public void failedLoadsShowErrorViewCodeAndRetryFooter() throws Exception {
        // The server is started here so the failure is armed before the launcher's first request.
        ApiServer.start();
        ApiServer.failNext(NATION_LIST);
        openJobTab();
        // The first page failed, so the list shows the error view with its retry text instead of
        // rows.
        idle(() -> AppDriver.find(nation.getView(), "加载失败，点击重试") != null);
        tap(nation.getView(), "加载失败，点击重试");
        idle(() -> nation.mAdapter != null && nation.mAdapter.getCount() == 20);

        // This failure hits page 2. Scrolling to row 20 asks for it, the footer turns into the
        // retry text, and the 20 rows stay.
        ApiServer.failNext(NATION_LIST);
        nation.recyclerView.scrollToPosition(20);
        idle(() -> AppDriver.find(nation.recyclerView, RETRY) != null);
        assertEquals(20, nation.mAdapter.getCount());
        tap(nation.recyclerView, RETRY);
        // Retrying from the footer loads page 2, which adds 6 rows.
        idle(() -> nation.mAdapter.getCount() == 26);

        ApiServer.failNext(NATION_LIST);
        nation.recyclerView.scrollToPosition(0);
        // A failed refresh shows a toast with the error code and message, and keeps the 26 rows on
        // screen.
        pull(nation.swipeRefreshLayout);
        idle(() -> !nation.swipeRefreshLayout.isRefreshing());
        assertTrue(ShadowToast.showedCustomToast("errorCode:500,server error", R.id.tv_toast_text));
        assertEquals(26, nation.mAdapter.getCount());

        // Past the end footer, a refresh and a failed page 2 show the retry row again.
        pull(nation.swipeRefreshLayout);
        // A successful refresh replaces them with page 1 alone, 20 rows.
        idle(() -> !nation.swipeRefreshLayout.isRefreshing() && nation.mAdapter.getCount() == 20);
        ApiServer.failNext(NATION_LIST);
        nation.recyclerView.scrollToPosition(20);
        idle(() -> AppDriver.find(nation.recyclerView, RETRY) != null);
    }

    @Test
    public void jobListLoadsEachPageOnceAndBadgesOnlyNewJobs() throws Exception {
        openJobTab();
        // The province list is awaited first, as in the first test, before switching to 国考.
        idle(() -> province.mAdapter != null && province.mAdapter.getCount() == 20);
        titles().get(0).performClick();
        tap(nation.recyclerView, "国家税务总局北京市税务局");
        View jobs = AppDriver.follow(BaseListFragmentActivity.class).getWindow().getDecorView();
        idle(() -> jobs.findViewById(R.id.rv_commenList_list) != null, jobs);
        RecyclerView list = jobs.findViewById(R.id.rv_commenList_list);
        SwipeRefreshLayout refresh = jobs.findViewById(R.id.srl_commenList_refresh);
        // This department's job list starts at 21 adapter items.
        idle(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 21, jobs);
        // This is the same overlap of pull and page-2 load as in the first test, and it must end
        // at 24 items.
        pullWhileLoadingMore(list, refresh);
        assertEquals(24, list.getAdapter().getItemCount());
        assertFalse(refresh.isRefreshing());
        // Only the department's first two jobs are new; rows bound again after scrolling show no badge.
        for (int i = 0; i < list.getChildCount(); i++) {
            // Only rows currently bound on screen are checked, and positions from 23 on are
            // skipped. Rows 0 and 1 must show a badge with a drawable, and every other checked row
            // must not.
            int row = list.getChildAdapterPosition(list.getChildAt(i));
            ImageView badge = list.getChildAt(i).findViewById(R.id.iv_jobStoreDetail_new);
            if (row < 23) {
                assertEquals("row " + row, row < 2, badge.isShown() && badge.getDrawable() != null);
            }
        }
    }

    /** To the end (page 2 asked), back to the top, a pull and to the end again before any answer. */
    private static void pullWhileLoadingMore(RecyclerView list, View refresh) throws Exception {
        // Each scroll is followed by a layout pass so the RecyclerView binds the rows near the end
        // and asks for the next page.
        View root = list.getRootView();
        list.scrollToPosition(20);
        layout(root);
        // Back at the top the list cannot scroll up, so SwipeRefreshLayout accepts the pull.
        list.scrollToPosition(0);
        layout(root);
        pull(refresh);
        // Scrolling to the end again before any answer asks for more while the refresh is still in
        // flight.
        list.scrollToPosition(20);
        layout(root);
        // The wait ends only when the request pool has nothing running or queued and the main
        // looper has no pending work, so every answer has reached the list.
        ThreadPoolExecutor requests = AppDriver.requests();
        idle(() -> requests.getActiveCount() == 0 && requests.getQueue().isEmpty()
                && shadowOf(Looper.getMainLooper()).isIdle(), root);
    }

    /** Takes a subscriber off the job store's bus; false when it was not on it. */
    private static boolean takeOffBus(Object subscriber) {
        // An IllegalArgumentException from unregister is taken to mean the subscriber was not
        // registered.
        try {
            CommonBus.getInstance().unregister(subscriber);
            return true;
        } catch (IllegalArgumentException notOnBus) {
            return false;
        }
    }

    /** Old screens stay on the job store's event bus; a finished one ignores the next test's taps. */
    @After
    public void finishMain() throws Exception {
        AppDriver.closeAll();
    }

    private void openJobTab() throws Exception {
        // startLauncher clears the process singletons and starts the server before the launcher
        // activity opens.
        AppDriver.startLauncher();
        screen = AppDriver.follow(MainActivity.class).getWindow().getDecorView();
        // More than three visible texts means MainActivity has drawn its content, so the tab bar
        // can be tapped.
        AppDriver.idleUntil(() -> AppDriver.visibleTexts(screen).size() > 3);
        tap(screen, "职位库");
        pager = screen.findViewById(R.id.vp_commonTab_frags);
        // Both fragments are taken from the adapter by position: 0 for 国考 and 1 for 省考.
        nation = (JobStoreListFragment) ((CommonFragmentPagerAdapter) pager.getAdapter()).getItem(0);
        province = (JobStoreListFragment) ((CommonFragmentPagerAdapter) pager.getAdapter()).getItem(1);
    }

    /** Taps a filter tab and then an option in the pop-up it opens. */
    private void choose(JobStoreListFragment list, String tab, String option) {
        // Every option tap is expected to close the pop-up.
        PopupWindow pop = open(list, tab);
        tap(pop.getContentView(), option);
        assertFalse(pop.isShowing());
    }

    private PopupWindow open(JobStoreListFragment list, String tab) {
        tap(list.tabRecyclerView, tab);
        // Robolectric records the latest pop-up for the application, and the assertion checks that
        // the tab just opened it.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        // The pop-up has its own root, which is laid out so its option rows exist before they are
        // tapped.
        layout(pop.getContentView());
        return pop;
    }

    /** The 国考 / 省考 titles of the MagicIndicator. */
    private List<View> titles() {
        List<View> titles = new ArrayList<>();
        clickables(screen.findViewById(R.id.mid_commonTab_tab), titles);
        return titles;
    }

    /**
     * The walk is depth first, a parent before its children, so titles come in the order the
     * indicator holds them.
     */
    private static void clickables(View view, List<View> out) {
        if (view.hasOnClickListeners()) {
            out.add(view);
        }
        // The loop runs only for ViewGroups; any other view ends the recursion.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            clickables(((ViewGroup) view).getChildAt(i), out);
        }
    }

    private void idle(BooleanSupplier done) {
        idle(done, screen);
    }

    /** Idles with the screen laid out, so that lists bind their rows (and footers) as on a device. */
    private static void idle(BooleanSupplier done, View screen) {
        AppDriver.idleUntil(() -> {
            // A layout on every poll lets rows bound from newly arrived data count toward the
            // condition.
            layout(screen);
            return done.getAsBoolean();
        });
    }

    private static void layout(View view) {
        View root = view.getRootView();
        // Exact measure specs of 1080 by 1920 pixels fix the window size in every test.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /** Clicks the nearest clickable holder of the text, as a finger on it would. */
    private static void tap(View root, String text) {
        layout(root);
        View view = AppDriver.find(root, text);
        assertTrue("no " + text + " in " + AppDriver.visibleTexts(root), view != null);
        // Walks up from the TextView to the first ancestor with a click listener, such as the row
        // that holds it.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        // idleUntil with a condition that already holds drains the main looper once, running
        // whatever the click posted.
        AppDriver.idleUntil(() -> true);
    }

    /** A finger pulling the list down from its top. */
    private static void pull(View view) {
        layout(view);
        // All events share one timestamp.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 500, 100, 0));
        // Ten moves, from 160 to 700 in 60 px steps, drag the finger 600 px down from the press at
        // y 100 before release.
        for (int y = 160; y <= 700; y += 60) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 500, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 500, 700, 0));
    }
}
