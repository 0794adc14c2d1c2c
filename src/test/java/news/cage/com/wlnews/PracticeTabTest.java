/*
 * Drives the practice tab (练习) of MainActivity: answering questions in the endless_vp pager, the
 * right, wrong and question-number counters, strike-outs by long press, refilling the set and load
 * failures. openTab starts the launcher, follows it to MainActivity and taps the tab through
 * showTab, which also sets main and screen. awaitSet then waits for 20 pages, and settle gives
 * delayed checks 700 ms of main-looper time. Tests that must control when loads answer fill the
 * pool from AppDriver.requests() with tasks blocked on latches, and close() closes every activity
 * after each test.
 */
package news.cage.com.wlnews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Paint;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ThreadPoolExecutor;

import news.cage.com.viewlib.CircleProgressBar;
import news.cage.com.wlnews.activity.MainActivity;
import stubserver.ApiServer;
import stubserver.EndlessApi;

/** The practice tab (练习) driven from MainActivity's third tab against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PracticeTabTest {
    /**
     * Indexes 0 to 3 are options A to D in both arrays: the row that takes taps and the text that
     * shows a strike-out.
     */
    private static final int[] OPTIONS = {R.id.rl_radioSubject_answer1, R.id.rl_radioSubject_answer2,
            R.id.rl_radioSubject_answer3, R.id.rl_radioSubject_answer4};
    private static final int[] OPTION_TEXTS = {R.id.tv_radioSubject_answer1, R.id.tv_radioSubject_answer2,
            R.id.tv_radioSubject_answer3, R.id.tv_radioSubject_answer4};
    /**
     * Set by showTab; pager() and the other helpers read the current activity through them.
     */
    private Activity main;
    private View screen;

    @After
    public void close() throws Exception {
        AppDriver.closeAll(); // lets the tab leave the event bus
    }

    private void openTab() throws Exception {
        AppDriver.startLauncher();
        showTab(AppDriver.follow(MainActivity.class));
    }

    private void showTab(Activity mainActivity) {
        main = mainActivity;
        screen = main.getWindow().getDecorView();
        AppDriver.idleUntil(() -> AppDriver.find(screen, "练习") != null);
        tap(AppDriver.find(screen, "练习"));
    }

    private void awaitSet() {
        AppDriver.idleUntil(() -> pager() != null && pager().getAdapter() != null && pager().getAdapter().getCount() == 20);
    }

    private static void tap(View view) {
        // Climbs from a label to the nearest ancestor with a click listener, so 练习 or a text
        // inside a row can be tapped; such an ancestor must exist.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** Lets the delayed checks and page moves run. */
    private static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
    }

    private ViewPager pager() {
        return main.findViewById(R.id.endless_vp);
    }

    private View page(int position) {
        // A pager's child order need not match its page order, so the page is the child whose left
        // edge is position × width: with a width of 1080 px, page 3 starts at 3240. A page that is
        // not laid out ends in the AssertionError.
        for (int i = 0; i < pager().getChildCount(); i++) {
            if (pager().getChildAt(i).getLeft() == position * pager().getWidth()) {
                return pager().getChildAt(i);
            }
        }
        throw new AssertionError("no page " + position);
    }

    private View option(int i) {
        return page(pager().getCurrentItem()).findViewById(OPTIONS[i]);
    }

    private boolean struck(int position, int i) {
        // True when the strike-through bit is set in the paint flags of option i's text on that
        // page.
        return (((TextView) page(position).findViewById(OPTION_TEXTS[i])).getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Right, wrong, question number. */
    private List<String> counters() {
        return Arrays.asList(text(screen, R.id.tv_test_right_count), text(screen, R.id.tv_test_wrong_count),
                text(screen, R.id.tv_test_count));
    }

    private static void assertBackground(int drawable, View view) {
        // Each getDrawable call returns a new Drawable, so the backgrounds are compared by their
        // shared ConstantState rather than by identity.
        assertSame(view.getContext().getDrawable(drawable).getConstantState(), view.getBackground().getConstantState());
    }

    /** Answers option A (never right in the data), checks it with 确定 when multiple choice, then 下一题. */
    private void answerWrongAndGoOn() {
        View confirm = page(pager().getCurrentItem()).findViewById(R.id.tv_radioSubject_next);
        // Whether 确定 is shown decides the multiple-choice path, and it is read before option A is
        // tapped.
        boolean multiple = confirm.isShown();
        option(0).performClick();
        if (multiple) {
            tap(confirm);
        }
        settle();
        tap(page(pager().getCurrentItem()).findViewById(R.id.tv_next));
        settle();
    }

    @Test
    public void singleChoiceChecksItselfAndCounts() throws Exception {
        openTab();
        awaitSet();
        assertEquals("单选题", text(screen, R.id.tv_test_type));
        assertFalse(screen.findViewById(R.id.iv_test_video).isShown());
        option(1).performClick(); // B is right: counted, then the next page by itself
        settle();
        assertEquals(Arrays.asList("1", "0", "2"), counters());
        assertEquals(1, pager().getCurrentItem());
        assertTrue(screen.findViewById(R.id.iv_test_video).isShown()); // the second question has a video
        assertFalse(option(3).isShown()); // and three options: no fourth row to tap

        option(0).performClick(); // A is wrong: marks and analysis, the page stays
        settle();
        View page = page(1);
        assertEquals(Arrays.asList("1", "1", "2"), counters());
        assertEquals("答案错误", text(page, R.id.tv_radioSubject_tips));
        assertBackground(R.drawable.bak_rectangle_corner_8_red_ffbfba, option(0));
        assertBackground(R.drawable.bak_rectangle_corner_8_green_d2ffaa, option(1));
        assertTrue(page.findViewById(R.id.ll_endlesson_analysis).isShown());
        assertEquals("64%", text(page, R.id.tv_right_rate)); // 902 of 1388 right
        // 902 / 1388 is 64.98%, so the rate shown and the CircleProgressBar's private progress
        // field are both 64: the value is cut off, not rounded.
        Field progress = CircleProgressBar.class.getDeclaredField("progress");
        progress.setAccessible(true);
        assertEquals(64, progress.getInt(page.findViewById(R.id.pro_right_rate)));
        tap(page.findViewById(R.id.tv_next));
        settle();
        assertEquals(2, pager().getCurrentItem());
        assertEquals(Arrays.asList("1", "1", "3"), counters());
    }

    @Test
    public void multipleChoiceIsCheckedWithTheNextButton() throws Exception {
        openTab();
        awaitSet();
        // B, B and C answer the first three single-choice questions right, so page 3 is the first
        // multiple-choice one and the counters stand at 3, 0, 4.
        for (int right : new int[]{1, 1, 2}) {
            option(right).performClick();
            settle();
        }
        assertEquals("不定向选择", text(screen, R.id.tv_test_type));
        for (int chosen : new int[]{0, 1, 3}) {
            option(chosen).performClick();
        }
        settle();
        assertEquals(Arrays.asList("3", "0", "4"), counters()); // not checked yet
        // A chosen but unchecked option shows the yellow background; only the 确定 tap on page 3
        // checks A, B and D, counting them right and moving to page 4.
        assertBackground(R.drawable.bak_rectangle_corner_8_yellow_ffef93, option(3));
        tap(page(3).findViewById(R.id.tv_radioSubject_next));
        settle();
        assertEquals(Arrays.asList("4", "0", "5"), counters());
        assertEquals(4, pager().getCurrentItem());
    }

    @Test
    public void longPressStrikesOutAndATapBringsItBack() throws Exception {
        openTab();
        awaitSet();
        // performLongClick returns true when the long press was handled; the option must then show
        // the strike and the white background.
        assertTrue(option(0).performLongClick());
        assertTrue(struck(0, 0));
        assertBackground(R.drawable.bak_rectangle_corner_8_white_f9f9f9, option(0));
        option(0).performClick();
        settle();
        assertFalse(struck(0, 0));
        assertEquals(Arrays.asList("0", "0", "1"), counters()); // the tap only took the strike back
        assertEquals(0, pager().getCurrentItem());
    }

    @Test
    public void pastTenQuestionsTrimsRefillsAndEachPageKeepsItsOwnState() throws Exception {
        openTab();
        awaitSet();
        // Eleven wrong answers, with D struck first on questions 3 and 11; the pager is expected
        // to drop the first ten and fetch ten more.
        for (int question = 1; question <= 11; question++) {
            if (question == 3 || question == 11) {
                option(3).performLongClick();
            }
            answerWrongAndGoOn();
        }
        awaitSet(); // ten trimmed, ten fetched
        // Page 0 now holds question 11 and page 1 question 12, so each strike must travel with its
        // question: page 2, which held question 3 before the trim, must show none for question 13.
        assertEquals(1, pager().getCurrentItem());
        assertEquals(Arrays.asList("0", "11", "12"), counters());
        assertTrue(text(page(1), R.id.tv_subject_title).startsWith("甲、乙两人")); // the twelfth question
        assertTrue(struck(0, 3)); // the eleventh keeps its own strike-out
        assertFalse(struck(1, 3));
        answerWrongAndGoOn();
        assertEquals(2, pager().getCurrentItem());
        assertEquals(Arrays.asList("0", "12", "13"), counters());
        assertFalse(struck(2, 3)); // not the third question's strike-out
    }

    @Test
    public void theLastLoadedQuestionWaitsForMoreThenGoesOn() throws Exception {
        openTab();
        ThreadPoolExecutor requests = AppDriver.requests();
        CountDownLatch first = new CountDownLatch(1);
        CountDownLatch refill = new CountDownLatch(1);
        try {
            // The first hold takes every thread, so the first-set request queues behind it; the
            // second hold queues after that request, so when first opens the set loads, but the
            // refill asked for later stays behind refill's tasks.
            hold(requests, first);
            shadowOf(Looper.getMainLooper()).idle(); // the first set is asked for
            hold(requests, refill); // what is asked after it waits
            first.countDown();
            AppDriver.idleUntil(() -> pager() != null && pager().getAdapter() != null);
            for (int question = 1; question <= 10; question++) {
                answerWrongAndGoOn();
            }
            assertEquals(9, pager().getCurrentItem()); // the last of ten
            // On the last of ten loaded questions, the question number stays at 10 instead of
            // moving to 11.
            assertEquals(Arrays.asList("0", "10", "10"), counters());
        } finally {
            // Both latches open even when an assertion fails, so no pool thread stays blocked for
            // later tests.
            first.countDown();
            refill.countDown();
        }
        awaitSet();
        tap(page(9).findViewById(R.id.tv_next));
        settle();
        assertEquals(10, pager().getCurrentItem());
        assertEquals(Arrays.asList("0", "10", "11"), counters());
    }

    /** Takes every request thread until latch opens. */
    private static void hold(ThreadPoolExecutor requests, CountDownLatch latch) {
        // One blocking task for each thread the pool may create; any that find no free thread wait
        // in its queue.
        for (int i = 0; i < requests.getMaximumPoolSize(); i++) {
            requests.execute(() -> {
                try {
                    latch.await();
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
            });
        }
    }

    @Test
    public void questionsAreAskedForTheLoggedInUser() throws Exception {
        // The user id is stored before the tab opens, and the test expects EndlessApi.lastUser()
        // to return it after the set loads.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("User_Id", "U1024").commit();
        openTab();
        awaitSet();
        assertEquals("U1024", EndlessApi.lastUser());
    }

    @Test
    public void backAreaStartsAFreshSet() throws Exception {
        openTab();
        awaitSet();
        // C is struck and B answered right before 换一组; the new set must come with a new ViewPager,
        // counters back at 0, 0, 1, no strike on C, and B counting again.
        option(2).performLongClick();
        option(1).performClick();
        settle();
        ViewPager old = pager();
        tap(AppDriver.find(screen, "换一组"));
        AppDriver.idleUntil(() -> pager() != old);
        awaitSet();
        assertEquals(Arrays.asList("0", "0", "1"), counters());
        assertFalse(struck(0, 2));
        option(1).performClick();
        settle();
        assertEquals(Arrays.asList("1", "0", "2"), counters());
    }

    @Test
    public void refillAnsweringAfterTheScreenClosedIsDropped() throws Exception {
        AppDriver.startLauncher();
        // The activity is built through its own controller instead of followed, so the test can
        // pause, stop and destroy it itself.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        showTab(controller.get());
        shadowOf(Looper.getMainLooper()).idle(); // the first set is asked for
        CountDownLatch hold = new CountDownLatch(1);
        try {
            hold(AppDriver.requests(), hold); // requests after it wait
            AppDriver.idleUntil(() -> pager() != null && pager().getAdapter() != null); // the refill waits
            controller.pause().stop().destroy(); // the user leaves first
        } finally {
            hold.countDown();
        }
        // The test passes when closing everything, after the held refill has been let go, throws
        // nothing.
        AppDriver.closeAll(); // the refill answers into a fragment that has left its activity
    }

    @Test
    public void failingStandInShowsTheErrorViewAndATapReloads() throws Exception {
        // The next endless-question request fails: the tab must show the retry text with no pager,
        // and the tap must load a fresh set starting at question 1.
        ApiServer.start();
        ApiServer.failNext("/api/bskgk/subject/endless");
        openTab();
        AppDriver.idleUntil(() -> AppDriver.find(screen, "加载失败，点击重试") != null);
        assertEquals(null, pager());
        tap(AppDriver.find(screen, "加载失败，点击重试"));
        awaitSet();
        assertEquals("单选题", text(screen, R.id.tv_test_type));
        assertEquals(Arrays.asList("0", "0", "1"), counters());
    }
}
