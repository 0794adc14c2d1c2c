package news.cage.com.wlnews;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.lorratix.baselib.utils.InitApiManager;
import com.lorratix.baselib.utils.ThreadMananger;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import stubserver.ApiServer;

/**
 * Drives the app as a user does: the launcher intent, the main looper, taps; shared by the tests
 * and the start command.
 */
public final class AppDriver {

    private AppDriver() {
    }

    /** Runs the main looper until done holds; requests answer on pool threads. */
    public static void idleUntil(BooleanSupplier done) {
        // The wait is capped at 20 s and throws instead of hanging the test.
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting on the app");
            }
            // Running the main looper delivers the callbacks that pool threads post to it. The
            // sleep gives those threads time.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // A last idle pass runs whatever the step that made done true posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Process-wide singletons that keep the Application they were made with. */
    private static final String[][] SINGLETONS = {
            {"news.cage.com.wlnews.MyActivityManager", "sManager"},
            {"news.cage.com.wlnews.manager.PlayerManager", "sMananger"},
            {"com.lorratix.baselib.db.RequestDataCacheManager", "sManager"},
    };

    /**
     * Starts the activity that the manifest names for the launcher (MAIN/LAUNCHER), in a fresh
     * process: Robolectric makes a new Application for each test, so the singletons are dropped.
     */
    public static Activity startLauncher() throws ReflectiveOperationException {
        // Each field is nulled so the next getManager builds on this test's Application. The names
        // must match the fields exactly, or this throws NoSuchFieldException.
        for (String[] singleton : SINGLETONS) {
            Field field = Class.forName(singleton[0]).getDeclaredField(singleton[1]);
            field.setAccessible(true);
            field.set(null, null);
        }
        // The reset makes the launch fetch /initial again instead of reusing an earlier answer.
        InitApiManager.reset();
        ApiServer.start();
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        // The activity is resolved through the manifest, so the test follows whatever activity is
        // the launcher. If there is none, resolveActivity gives null and this throws.
        String name = app.getPackageManager().resolveActivity(launcher, 0).activityInfo.name;
        Class<? extends Activity> cls = Class.forName(name).asSubclass(Activity.class);
        return open(Robolectric.buildActivity(cls, launcher));
    }

    /** Opens the activity that the app started last, as the system would. */
    public static <T extends Activity> T follow(Class<T> expected) {
        Application app = RuntimeEnvironment.getApplication();
        Intent[] next = new Intent[1];
        // getNextStartedActivity takes the intent off the queue, so each start can be followed
        // only once.
        idleUntil(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        if (!expected.getName().equals(next[0].getComponent().getClassName())) {
            throw new AssertionError("started " + next[0].getComponent());
        }
        // The activity is built with the intent the app sent, so its extras reach it.
        return open(Robolectric.buildActivity(expected, next[0]));
    }

    /** Activities opened in this test, closed by closeAll. */
    private static final List<ActivityController<?>> OPENED = new ArrayList<>();

    private static <T extends Activity> T open(ActivityController<T> controller) {
        // The controller is recorded before setup, so closeAll also closes an activity whose setup
        // threw.
        OPENED.add(controller);
        // setup() takes the activity through create, start, resume and visible.
        return controller.setup().get();
    }

    /** The pool that runs the app's requests. */
    public static ThreadPoolExecutor requests() throws ReflectiveOperationException {
        // This reads the pool's private executor field by reflection; it is the same executor that
        // runs the app's requests.
        Field executor = ThreadMananger.ThreadProxyPool.class.getDeclaredField("executor");
        executor.setAccessible(true);
        return (ThreadPoolExecutor) executor.get(ThreadMananger.getThreadProxyPool());
    }

    /**
     * Lets the requests the test started answer into its own screens, then destroys the
     * activities it opened, so that none answers, stays on the bus or lays out its views in a
     * later test.
     */
    public static void closeAll() throws ReflectiveOperationException {
        ThreadPoolExecutor requests = requests();
        // Requests already sent and their callbacks finish first, so answers land in screens that
        // are still alive.
        idleUntil(() -> requests.getActiveCount() == 0 && requests.getQueue().isEmpty()
                && shadowOf(Looper.getMainLooper()).isIdle());
        for (ActivityController<?> controller : OPENED) {
            controller.close();
        }
        // The list is static, so it is cleared to keep controllers from carrying into the next
        // test.
        OPENED.clear();
    }

    /** Taps the shown text as a finger would: the first clickable view that holds it; the caller idles. */
    public static void tap(View root, String text) {
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("no \"" + text + "\" in " + visibleTexts(root));
        }
        // This climbs to the nearest clickable ancestor, since the TextView itself may not be
        // clickable.
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** The shown TextView that holds this text (spaces around it aside), or null. */
    public static View find(View view, String text) {
        // A hidden subtree is skipped entirely, even when it holds the text.
        if (!view.isShown()) {
            return null;
        }
        // The text must match exactly after trimming; a partial text does not match. The first
        // match in depth-first order wins.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString().trim())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The texts a user sees on the screen, in layout order. */
    public static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts, false);
        return texts;
    }

    /** The visible texts that lie inside the window, leaving out pages off to the side. */
    public static List<String> onScreenTexts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts, true);
        return texts;
    }

    private static void collect(View view, List<String> texts, boolean onScreen) {
        // isShown also checks the ancestors. In onScreen mode, views outside the window, such as
        // ViewPager pages beside the current one, are left out.
        if (!view.isShown() || (onScreen && !view.getGlobalVisibleRect(new Rect()))) {
            return;
        }
        // Empty texts are not collected.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts, onScreen);
            }
        }
    }
}
