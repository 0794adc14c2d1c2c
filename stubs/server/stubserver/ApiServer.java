/*
 * Stand-in for the app's API servers (every host in stubs/hosts): JDK com.sun.net.httpserver on
 * 127.0.0.1:80 (HTTP) and 127.0.0.1:443 (HTTPS, certificate made by the build with keytool into
 * target/tls). Routes by Host header and path; answers are beans or maps written as JSON, computed
 * from the request over the data files in stubs/server/data.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.function.Function;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class ApiServer {

    /** Hosts that answer the API (each has /initial). */
    public static final String[] API_HOSTS = {
            "api.platform.example", "api.newsapp.example", "api.platform.newsapp.example",
            "test.api.platform.newsapp.example", "api.newsportal.example", "api.jobbank.example",
            "api.example", "api.platform.sample.example", "test.api.platform.sample.example"};
    public static final String DATA_DIR = "stubs/server/data/";
    private static final String KEYSTORE = "target/tls/server.p12";
    private static final char[] STORE_PASS = "changeit".toCharArray();
    public static final Gson GSON = new Gson();

    private static final Map<String, Function<Map<String, String>, Object>> ROUTES =
            new ConcurrentHashMap<>();
    private static final Set<String> FAILING = ConcurrentHashMap.newKeySet();
    private static final Map<String, Integer> READS = new ConcurrentHashMap<>();
    private static volatile Integer showLaunchAd;
    private static String secretKey;
    private static boolean started;

    /** Binds 127.0.0.1:80 and :443 once per JVM and registers every route. */
    public static synchronized void start() {
        if (started) {
            return;
        }
        try {
            secretKey = System.getProperty("wl.secret.key");
            for (String host : API_HOSTS) {
                route(host, "/initial", ApiServer::initial);
            }
            route("api.newsapp.example", "/info/article/read", ApiServer::articleRead);
            NewsApi.register();
            JobBankApi.register();
            EndlessApi.register();

            HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
            HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
            https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
            for (HttpServer server : new HttpServer[]{http, https}) {
                server.createContext("/", ApiServer::handle);
                server.setExecutor(Executors.newCachedThreadPool());
                server.start();
            }
            started = true;
        } catch (Exception e) {
            throw new IllegalStateException("API stand-in could not start", e);
        }
    }

    /** host: the Host header without port; params: query (GET) or form fields (POST), decoded. */
    public static void route(String host, String path, Function<Map<String, String>, Object> handler) {
        ROUTES.put(host + path, handler);
    }

    /** The next request to path (on any host) answers code 500. */
    public static void failNext(String path) {
        FAILING.add(path);
    }

    /** Sets the launch-ad switch sent by /initial; null goes back to the data file's value. */
    public static void setShowLaunchAd(Integer value) {
        showLaunchAd = value;
    }

    /** How many reads /info/article/read counted for article aid. */
    public static int readCount(String aid) {
        return READS.getOrDefault(aid, 0);
    }

    /** Reads a data file under stubs/server/data as text. */
    public static String readData(String name) {
        try {
            return new String(Files.readAllBytes(Paths.get(DATA_DIR + name)), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object initial(Map<String, String> params) {
        JsonObject answer = JsonParser.parseString(readData("initial.json")).getAsJsonObject();
        if (showLaunchAd != null) {
            answer.getAsJsonObject("switches").addProperty("show_launch_ad", showLaunchAd);
        }
        answer.addProperty("server_time", String.valueOf(System.currentTimeMillis() / 1000));
        return answer;
    }

    private static Object articleRead(Map<String, String> params) {
        String aid = params.get("aid");
        if (aid == null || aid.isEmpty()) {
            return error("400", "aid missing");
        }
        return Collections.singletonMap("count", READS.merge(aid, 1, Integer::sum));
    }

    public static Map<String, String> error(String code, String msg) {
        Map<String, String> answer = new LinkedHashMap<>();
        answer.put("code", code);
        answer.put("msg", msg);
        return answer;
    }

    private static void handle(HttpExchange exchange) throws IOException {
        Object answer;
        String host = String.valueOf(exchange.getRequestHeaders().getFirst("Host"))
                .replaceFirst(":\\d+$", "").toLowerCase();
        String path = exchange.getRequestURI().getPath();
        if (host.equals("img.cdn.example") || host.equals("api.newsportal.example") && path.startsWith("/article/")) {
            raw(exchange, host, path);
            return;
        }
        try {
            Map<String, String> params = decode(exchange.getRequestURI().getRawQuery());
            try (InputStream in = exchange.getRequestBody()) {
                String type = exchange.getRequestHeaders().getFirst("Content-Type");
                String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                    params.putAll(decode(body));
                }
            }
            Function<Map<String, String>, Object> handler = ROUTES.get(host + path);
            if (handler == null) {
                answer = error("404", "no route for " + host + path);
            } else if (params.containsKey("_s_") && !signOk(exchange.getRequestMethod(), path, params)) {
                answer = error("401", "bad signature");
            } else if (FAILING.remove(path)) {
                answer = error("500", "server error");
            } else {
                answer = handler.apply(params);
            }
        } catch (RuntimeException e) {
            answer = error("500", String.valueOf(e));
        }
        JsonElement json = GSON.toJsonTree(answer);
        if (json.isJsonObject() && !json.getAsJsonObject().has("code")) {
            json.getAsJsonObject().addProperty("code", "200");
        }
        byte[] bytes = GSON.toJson(json).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The raw routes: pictures of data/img on img.cdn.example, NewsApi's article pages; 404 when none. */
    private static void raw(HttpExchange exchange, String host, String path) throws IOException {
        boolean image = host.equals("img.cdn.example");
        String page = image ? null : NewsApi.articlePage(path);
        java.nio.file.Path file = Paths.get(DATA_DIR + path.substring(1));
        byte[] bytes = image ? (path.matches("/img/\\w+\\.png") && Files.isRegularFile(file) ? Files.readAllBytes(file) : null)
                : (page == null ? null : page.getBytes(StandardCharsets.UTF_8));
        exchange.getResponseHeaders().set("Content-Type", image ? "image/png" : "text/html; charset=utf-8");
        exchange.sendResponseHeaders(bytes == null ? 404 : 200, bytes == null ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (bytes != null) {
                out.write(bytes);
            }
        }
    }

    private static Map<String, String> decode(String raw) {
        Map<String, String> params = new HashMap<>();
        if (raw != null && !raw.isEmpty()) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                params.put(URLDecoder.decode(key, StandardCharsets.UTF_8),
                        URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }
        return params;
    }

    /**
     * The app's signature: md5 of "method:path:sorted k=v (no _t_):time:key", over the params the
     * request was signed with (all but _s_); time is _t_ or the signing second (±1 s allowed);
     * key is the setting wl.secret.key as it was at start.
     */
    private static boolean signOk(String method, String path, Map<String, String> params) {
        Map<String, String> signed = new HashMap<>(params);
        String sign = signed.remove("_s_");
        String key = secretKey;
        if (signed.isEmpty() || key == null || key.isEmpty()) {
            return sign.equals(md5(""));
        }
        List<String> keys = new ArrayList<>(signed.keySet());
        Collections.sort(keys);
        StringBuilder pairs = new StringBuilder();
        for (String k : keys) {
            if (!"_t_".equals(k)) {
                pairs.append(k).append('=').append(signed.get(k));
            }
        }
        String prefix = method + ":" + path + ":" + pairs + ":";
        String time = signed.get("_t_");
        if (time != null && !time.isEmpty()) {
            return sign.equals(md5(prefix + time + ":" + key));
        }
        long now = System.currentTimeMillis() / 1000;
        for (long t = now - 1; t <= now + 1; t++) {
            if (sign.equals(md5(prefix + t + ":" + key))) {
                return true;
            }
        }
        return false;
    }

    private static String md5(String text) {
        if (text.isEmpty()) {
            return "";
        }
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * TLS from the first provider: SunJSSE on a plain JVM; under Robolectric, which puts Conscrypt
     * first (and OkHttp then takes its Conscrypt platform), SunJSSE's server side fails on
     * Conscrypt's EC parameters, so the server uses Conscrypt as well.
     */
    private static SSLContext sslContext() throws Exception {
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(KEYSTORE)) {
            store.load(in, STORE_PASS);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(store, STORE_PASS);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keys.getKeyManagers(), null, null);
        return context;
    }
}
