/*
 * Drives HttpHelper end to end under Robolectric against the local ApiServer. Each test builds a
 * request task, executes it and polls the main looper until the callbacks arrive in a Recorder.
 * The tests cover signed GET and POST, a rejected signature, an unreachable host, the
 * cached-then-fresh delivery of DATA_UPDATE_CACHE, and InitApiManager reading the server time and
 * the launch-ad switch. The server is started before each test, and the cache manager singleton is
 * cleared so it is rebuilt with the current test's context.
 */
package com.lorratix.baselib.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.lorratix.baselib.db.RequestDataCacheManager;
import com.lorratix.baselib.domain.BaseResponseData;
import com.lorratix.baselib.domain.ServerInitJsonBean;
import com.lorratix.baselib.protocal.DataMode;
import com.lorratix.baselib.protocal.HttpMethod;
import com.lorratix.baselib.protocal.RequestCallBack;
import com.lorratix.baselib.utils.InitApiManager;
import com.lorratix.baselib.utils.StringUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import stubserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class HttpHelperTest {

    /**
     * This is the Robolectric application of the current test; requests and the cache manager are
     * given this context.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /** Records the callbacks in order: the bean, "fail:<code>" or "net". */
    static class Recorder implements RequestCallBack<BaseResponseData> {
        /**
         * The main looper fills this during await, and the test reads it on the same thread after
         * await returns.
         */
        final List<Object> events = new ArrayList<>();

        @Override
        public void onSuccess(BaseResponseData data) {
            events.add(data);
        }

        @Override
        public void onFail(int errorType, String msg) {
            events.add("fail:" + errorType);
        }

        @Override
        public void onNetError() {
            events.add("net");
        }
    }

    @Before
    public void startServer() {
        ApiServer.start();
        RequestDataCacheManager.sManager = null; // drop the helper bound to an earlier test's context
    }

    /**
     * Requests answer on other threads and post back to the main looper, which Robolectric runs
     * only when told to. Each pass idles the looper and sleeps 10 ms to let the worker progress.
     * After 20 seconds the assertion fails.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("callback not delivered in time", done.getAsBoolean());
    }

    /**
     * events is the number of callbacks to wait for: 1 for a plain request, 2 when a cached copy
     * comes before the network answer.
     */
    private Recorder send(String url, Map<String, String> params, HttpMethod method, DataMode mode, int events)
            throws InterruptedException {
        Recorder recorder = new Recorder();
        // GET asks for the init bean and every other method for the plain response bean, matching
        // what the tests cast the results to.
        HttpHelper.newTaskBuilder(context).url(url).params(params).method(method).dataMode(mode)
                .clazz(method == HttpMethod.GET ? ServerInitJsonBean.class : BaseResponseData.class)
                .callback(recorder).build().execute();
        await(() -> recorder.events.size() >= events);
        return recorder;
    }

    /**
     * Turns alternating key and value arguments into a map; for example, ("aid", "42") gives
     * {aid=42}. An odd count throws ArrayIndexOutOfBoundsException when reading the value for the
     * last key.
     */
    private static Map<String, String> params(String... pairs) {
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put(pairs[i], pairs[i + 1]);
        }
        return map;
    }

    @Test
    public void signedGetOverHttpsAndSignedPostSucceed() throws Exception {
        Recorder get = send("https://api.jobbank.example/initial", params("platform", "android"),
                HttpMethod.GET, DataMode.DATA_FROM_NET, 1);
        ServerInitJsonBean init = (ServerInitJsonBean) get.events.get(0);
        assertEquals("200", init.getCode());
        assertNotNull(init.getSwitches());
        // The server time is in seconds and must lie within a minute of the local clock.
        assertTrue(Math.abs(Long.parseLong(init.getServer_time()) - System.currentTimeMillis() / 1000) < 60);

        // Read counts are kept per article id, so this POST must raise the count for "42" by
        // exactly one.
        int before = ApiServer.readCount("42");
        // The request carries a _t_ value five minutes old, and it is still expected to succeed.
        Recorder post = send("http://api.newsapp.example/info/article/read",
                params("aid", "42", "_t_", String.valueOf(System.currentTimeMillis() / 1000 - 300)),
                HttpMethod.POST, DataMode.DATA_FROM_NET, 1);
        assertEquals("200", ((BaseResponseData) post.events.get(0)).getCode());
        assertEquals(before + 1, ApiServer.readCount("42"));

        // A POST built without params is signed as an empty map.
        Recorder bare = send("http://api.platform.example/initial", null, HttpMethod.POST, DataMode.DATA_FROM_NET, 1);
        assertEquals("200", ((BaseResponseData) bare.events.get(0)).getCode());
    }

    @Test
    public void wrongSignatureFailsWithServerCodeAndDeadHostIsNetError() throws Exception {
        // Changing the key the request side reads makes its signature differ from the server's.
        // The finally block puts the key back so later requests sign correctly.
        String key = System.getProperty("wl.secret.key");
        System.setProperty("wl.secret.key", key + "-other");
        try {
            Recorder post = send("http://api.newsapp.example/info/article/read", params("aid", "7"),
                    HttpMethod.POST, DataMode.DATA_FROM_NET, 1);
            assertEquals("fail:401", post.events.get(0));
            // A rejected request must not count as a read.
            assertEquals(0, ApiServer.readCount("7"));
        } finally {
            System.setProperty("wl.secret.key", key);
        }

        int port;
        // Binding port 0 takes a free port, and closing the socket leaves nothing listening there.
        // The request then fails to connect and only onNetError fires.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        Recorder dead = send("http://127.0.0.1:" + port + "/initial", params("platform", "android"),
                HttpMethod.GET, DataMode.DATA_FROM_NET, 1);
        assertEquals("net", dead.events.get(0));
    }

    @Test
    public void updateCacheHandsOverCachedCopyThenFreshOne() throws Exception {
        // A fresh map a request, as the app's callers build them (signing writes _s_ into it).
        String url = "http://api.platform.example/initial";
        Recorder first = send(url, params("platform", "android"), HttpMethod.GET, DataMode.DATA_UPDATE_CACHE, 1);
        // Nothing is cached yet, so the only callback is the network answer.
        assertFalse(((BaseResponseData) first.events.get(0)).isCache());
        // The row is looked up under the key made from the URL and an unsigned map of the same
        // parameters.
        String row = RequestDataCacheManager.getManager(context)
                .getDataByKey(StringUtils.getCacheKeyFromUrl(url, params("platform", "android")));
        assertTrue(row, row.contains("server_time"));

        // A cached row now exists, so two callbacks are awaited: the cached copy first, then the
        // fresh answer.
        Recorder second = send(url, params("platform", "android"), HttpMethod.GET, DataMode.DATA_UPDATE_CACHE, 2);
        assertTrue(((BaseResponseData) second.events.get(0)).isCache());
        assertFalse(((BaseResponseData) second.events.get(1)).isCache());

        // This arms one 500 answer on /initial. The cached copy still arrives first, and the
        // failure follows as fail:500.
        ApiServer.failNext("/initial");
        Recorder failed = send(url, params("platform", "android"), HttpMethod.GET, DataMode.DATA_UPDATE_CACHE, 2);
        assertTrue(((BaseResponseData) failed.events.get(0)).isCache());
        assertEquals("fail:500", failed.events.get(1));
    }

    @Test
    public void initApiManagerTakesServerTimeAndLaunchAdSwitch() throws Exception {
        // The test runs once with the switch off and once with it on. InitApiManager is reset
        // before each pass so the second pass does not see the first pass's result.
        for (int show : new int[]{0, 1}) {
            ApiServer.setShowLaunchAd(show);
            InitApiManager.reset();
            // A one-element array lets the lambda store the timestamp, because captured locals
            // must be effectively final.
            String[] time = new String[1];
            long before = System.currentTimeMillis() / 1000;
            InitApiManager.getTimeStamp(context, t -> time[0] = t, "http://api.platform.example/initial",
                    params("guid", "g"));
            await(() -> time[0] != null);
            long got = Long.parseLong(time[0]);
            // The server time, in seconds, must fall between the start of the call and now.
            assertTrue(got >= before && got <= System.currentTimeMillis() / 1000);
            assertEquals(show == 1, InitApiManager.isShowLaunchAd());
        }
        // Clearing the switch keeps tests that run later from inheriting show = 1.
        ApiServer.setShowLaunchAd(null);
    }
}
