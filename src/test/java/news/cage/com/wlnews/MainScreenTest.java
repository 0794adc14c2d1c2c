/*
 * Drives the app from its launcher activity to MainActivity under Robolectric and checks the
 * launch paths and the main screen. Each test starts the launcher through AppDriver, follows it to
 * MainActivity and then works on views, CommentBus events or the main looper's clock. tearDown
 * clears the launch-ad setting on ApiServer and closes every activity, so no test leaves state for
 * the next.
 */
package news.cage.com.wlnews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.lorratix.baselib.utils.InitApiManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import news.cage.com.utillib.eventbus.CommentBus;
import news.cage.com.utillib.eventbus.eventbean.HomeFullScreenBean;
import news.cage.com.wlnews.activity.BootLoaderActivity;
import news.cage.com.wlnews.activity.MainActivity;
import stubserver.ApiServer;

/** Launch and the main screen: the launch screen's three ways on, the tab bar, full screen, back. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @After
    public void tearDown() throws Exception {
        // Null undoes the value the launch-ad test sets, so a later test does not start with it.
        ApiServer.setShowLaunchAd(null);
        AppDriver.closeAll();
    }

    @Test
    public void launchEndsOnMainScreenWithLaunchAdSwitchOffOrOn() throws Exception {
        // Both switch values run in one test, each with a fresh launcher: 0 must leave
        // InitApiManager.isShowLaunchAd() false and 1 true, and in both cases the launcher must be
        // finishing once MainActivity is reached.
        for (int showLaunchAd : new int[]{0, 1}) {
            ApiServer.setShowLaunchAd(showLaunchAd);
            BootLoaderActivity boot = (BootLoaderActivity) AppDriver.startLauncher();
            AppDriver.follow(MainActivity.class);
            assertEquals(showLaunchAd == 1, InitApiManager.isShowLaunchAd());
            assertTrue(boot.isFinishing());
        }
    }

    @Test
    public void launchWithoutConnectionWaitsTwoSecondsThenOpensMainScreen() throws Exception {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // A null active network makes the device look offline to the launcher.
        shadowOf(cm).setActiveNetworkInfo(null);
        BootLoaderActivity boot = (BootLoaderActivity) AppDriver.startLauncher();
        // 1900 ms leaves the launcher open and 200 ms more (2100 in all) must finish it, which
        // pins the two-second wait to within 100 ms either way.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertFalse(boot.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(boot.isFinishing());
        AppDriver.follow(MainActivity.class);
    }

    @Test
    public void tabsShowTheirFragmentEachAddedOnce() throws Exception {
        AppDriver.startLauncher();
        MainActivity main = AppDriver.follow(MainActivity.class);
        View screen = main.getWindow().getDecorView();
        ViewGroup content = main.findViewById(R.id.fl_content);
        // Tab order, as the fragments join fl_content: 资讯 (0), 职位库 (1), 练习 (2).
        String[] taps = {"职位库", "练习", "职位库", "资讯"};
        // shown[i] is the child index of the fragment that tap i must leave as the only visible
        // one.
        int[] shown = {1, 2, 1, 0};
        for (int i = 0; i < taps.length; i++) {
            AppDriver.tap(screen, taps[i]);
            shadowOf(Looper.getMainLooper()).idle();
            // Each fragment is added on its first tap only: 资讯 plus 职位库 gives 2 children, 练习 makes
            // 3, and the two revisits keep min(i + 2, 3) at 3.
            assertEquals(Math.min(i + 2, 3), content.getChildCount());
            for (int child = 0; child < content.getChildCount(); child++) {
                assertEquals(child == shown[i], content.getChildAt(child).getVisibility() == View.VISIBLE);
            }
        }
    }

    @Test
    public void fullScreenPlayerHidesTabBarAndBackInLandscapeTurnsUpright() throws Exception {
        AppDriver.startLauncher();
        MainActivity main = AppDriver.follow(MainActivity.class);
        View tabBar = main.findViewById(R.id.tab_main);
        CommentBus.getInstance().post(new HomeFullScreenBean(true));
        // The check follows the post with no looper idle, so the tab bar must already be hidden
        // when post returns.
        assertEquals(View.GONE, tabBar.getVisibility());
        CommentBus.getInstance().post(new HomeFullScreenBean(false));
        assertEquals(View.VISIBLE, tabBar.getVisibility());

        // Writing the orientation into the configuration makes the activity see landscape without
        // a real rotation; back then asks for portrait and keeps it open, and only back in
        // portrait finishes it.
        main.getResources().getConfiguration().orientation = Configuration.ORIENTATION_LANDSCAPE;
        main.onBackPressed();
        assertFalse(main.isFinishing());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, main.getRequestedOrientation());
        main.getResources().getConfiguration().orientation = Configuration.ORIENTATION_PORTRAIT;
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void newsTabShowsLoadingThenErrorThenReloadsOnTap() throws Exception {
        // The first /info/list request fails, so the news tab shows its retry text; the tap must
        // bring the loading image up at once, and a later load must show the mi_main_tab
        // indicator.
        ApiServer.failNext("/info/list");
        AppDriver.startLauncher();
        MainActivity main = AppDriver.follow(MainActivity.class);
        View screen = main.getWindow().getDecorView();
        AppDriver.idleUntil(() -> AppDriver.visibleTexts(screen).contains("加载失败，点击重试"));
        AppDriver.tap(screen, "加载失败，点击重试");
        assertTrue(main.findViewById(R.id.iv_loading_data).isShown());
        AppDriver.idleUntil(() -> main.findViewById(R.id.mi_main_tab) != null
                && main.findViewById(R.id.mi_main_tab).isShown());
    }
}
