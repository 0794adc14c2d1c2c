/*
 * Builds the shared request parameter maps from the cached device token and the app version,
 * checks connectivity, and sends POST requests for article data. Each request method first asks
 * InitApiManager for a timestamp from the initial endpoint, passing it the same parameter map. It
 * then stores the timestamp under "_t_" and builds an HttpHelper task that parses the reply into
 * BaseResponseData or CommonList on the main thread. The map the caller passes in is modified,
 * since "aid" and "_t_" are added to it. Server failures show their message as a toast, and
 * network errors are ignored. downloadApk is separate: a blocking stream from a URL into a file
 * that advances a ProgressDialog as bytes arrive.
 */
package news.cage.com.wlnews.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.lorratix.baselib.domain.BaseResponseData;
import com.lorratix.baselib.http.HttpHelper;
import com.lorratix.baselib.protocal.DataMode;
import com.lorratix.baselib.protocal.HttpMethod;
import com.lorratix.baselib.protocal.RequestCallBack;
import com.lorratix.baselib.protocal.ThreadType;
import com.lorratix.baselib.utils.InitApiManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import gwy.winlesson.lib.widget.CustomToast;
import news.cage.com.wlnews.MyApplication;
import news.cage.com.wlnews.bean.CommonList;

public class NetUtils {
    /**
     * 判断网络是否连接
     */
    public static boolean checkConnected(Context context) {
        // Stays false when no network is active, so "no network" and "network present but not
        // connected" both report false.
        boolean ret = false;
        // The service is looked up through the application context from MyApplication rather than
        // a caller's context.
        ConnectivityManager cm = (ConnectivityManager) MyApplication
                .getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, which is why the null check
        // comes before isConnected.
        NetworkInfo info = cm.getActiveNetworkInfo();
        if (info != null) {
            ret = info.isConnected();
        }
        return ret;
    }

    /**
     * Success callback used by getBaseData and postArticleCollectState; failures never reach it.
     */
    public interface OnGetBaseDataSucListener {
        void onSuccess(BaseResponseData data);
    }

    /**
     * 获取base数据
     */
    public static void getBaseData(final Map<String, String> commonParamsMap, final String url, final OnGetBaseDataSucListener onGetBaseDataSucListener) {
        // The request is sent only inside onTimeBack, so this method returns before anything goes
        // out, and results arrive later through the callbacks.
        InitApiManager.getTimeStamp(MyApplication.getContext(), new InitApiManager.GetTimeCallback() {
            @Override
            public void onTimeBack(String time) {
                // Writes into the caller's map, so a reused map gets its previous "_t_"
                // overwritten.
                commonParamsMap.put("_t_", time);
                // POST to the given url, parsed into BaseResponseData, network data only, with
                // callbacks delivered on the main thread.
                HttpHelper.newTaskBuilder(MyApplication.getContext())
                        .url(url)
                        .params(commonParamsMap)
                        .clazz(BaseResponseData.class)
                        .method(HttpMethod.POST)
                        .threadType(ThreadType.MAIN_THREAD)
                        .dataMode(DataMode.DATA_FROM_NET)
                        .callback(new RequestCallBack<BaseResponseData>() {
                            @Override
                            public void onSuccess(BaseResponseData baseResponseData) {
                                // The listener may be null, as addArticalReadNumber passes null;
                                // the response is then dropped.
                                if (onGetBaseDataSucListener != null) {
                                    onGetBaseDataSucListener.onSuccess(baseResponseData);
                                }
                            }

                            @Override
                            public void onFail(int errorCode, String msg) {
                                // A failure reported by the request shows its msg as a toast and
                                // does not call the listener.
                                CustomToast.showToast(MyApplication.getContext(), msg);
                            }

                            // Network errors give the user no feedback and do not call the
                            // listener.
                            @Override
                            public void onNetError() {
                                // 网络错误
                            }
                        })
                        .build()
                        .execute();
            }
        }, "http://api.newsapp.example/initial", commonParamsMap);
    }


    /**
     * True only when an active network exists and its type is Wi-Fi; mobile data or no network
     * gives false.
     */
    public static boolean checkWifiState(Context mContext) {
        ConnectivityManager conn = (ConnectivityManager) MyApplication.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = conn.getActiveNetworkInfo();
        if (ni != null && ni.getType() == ConnectivityManager.TYPE_WIFI) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 获取网络请求中的需要的公共参数
     */
    public static Map<String, String> getCommonParamsMapNew() {
        // A new HashMap on each call, so callers can add request-specific keys without affecting
        // other requests.
        Map<String, String> commonParamsMap = new HashMap<String, String>();
        // The device token comes from the cache, with an empty string when none is stored.
        String token = CacheUtils.getString(MyApplication.getContext(), "dev_token", "");
        // With an empty token neither guid nor pid is sent; getCommonParams instead always sends
        // guid, possibly empty.
        if (!TextUtils.isEmpty(token)) {
            commonParamsMap.put("guid", token);
            commonParamsMap.put("pid", token);
        }
        commonParamsMap.put("app_type", "1");
        commonParamsMap.put("platform", "2");
        commonParamsMap.put("device", "phone");
        commonParamsMap.put("from", "android");
        // ver is the app version name as given by CommonUtil.
        commonParamsMap.put("ver", CommonUtil.getVersionName(MyApplication.getContext()));
        return commonParamsMap;
    }

    /**
     * Records one read of article aid, like addArticalReadNumber, but uses the given context for
     * both the timestamp and the task, and discards every result.
     */
    public static void postNumber(final Context context, String aid) {
        final Map<String, String> commonParamsMap = getCommonParamsMapNew();
        final String url = "http://api.newsapp.example/info/article/read";
        // aid is added after the common keys; none of them is "aid", so nothing is overwritten.
        commonParamsMap.put("aid", aid);
        // Same order as getBaseData: timestamp first, then the POST inside the callback.
        InitApiManager.getTimeStamp(context, new InitApiManager.GetTimeCallback() {
            @Override
            public void onTimeBack(String time) {
                commonParamsMap.put("_t_", time);
                HttpHelper.newTaskBuilder(context)
                        .url(url)
                        .params(commonParamsMap)
                        .clazz(BaseResponseData.class)
                        .method(HttpMethod.POST)
                        .threadType(ThreadType.MAIN_THREAD)
                        .dataMode(DataMode.DATA_FROM_NET)
                        .callback(new RequestCallBack<BaseResponseData>() {
                            // Success, failure and network error are all ignored, so the caller
                            // never learns the outcome.
                            @Override
                            public void onSuccess(BaseResponseData baseResponseData) {

                            }

                            @Override
                            public void onFail(int errorCode, String msg) {

                            }

                            @Override
                            public void onNetError() {

                            }
                        })
                        .build()
                        .execute();
            }
        }, "http://api.newsapp.example/initial", commonParamsMap);
    }

    /**
     * 公共参数
     */
    public static Map<String, String> getCommonParams() {
        // Differs from the other builders: guid is always put, even when empty; there is no pid or
        // from; platform comes from Constant.PLATFROM.
        Map<String, String> commonParamsMap = new HashMap<String, String>();
        commonParamsMap.put("guid", CacheUtils.getString(MyApplication.getContext(), "dev_token", ""));
        commonParamsMap.put("app_type", "1");
        commonParamsMap.put("platform", Constant.PLATFROM);
        commonParamsMap.put("device", "phone");
        commonParamsMap.put("ver", CommonUtil.getVersionName(MyApplication.getContext()));
        return commonParamsMap;
    }

    /**
     * 公共参数(含userid)
     */
    public static Map<String, String> getCommonParamsMapWithoutUnderLine() {
        // Same keys and values as getCommonParamsMapNew, plus userid.
        Map<String, String> commonParamsMap = new HashMap<String, String>();
        String token = CacheUtils.getString(MyApplication.getContext(), "dev_token", "");
        if (!TextUtils.isEmpty(token)) {
            commonParamsMap.put("guid", token);
            commonParamsMap.put("pid", token);
        }
        commonParamsMap.put("app_type", "1");
        commonParamsMap.put("platform", "2");
        commonParamsMap.put("device", "phone");
        commonParamsMap.put("from", "android");
        commonParamsMap.put("ver", CommonUtil.getVersionName(MyApplication.getContext()));
        // userid is read from the "User_Id" cache entry and is sent as an empty string when none
        // is stored.
        commonParamsMap.put("userid", CacheUtils.getString(MyApplication.getContext(), "User_Id", ""));
        return commonParamsMap;
    }

    /**
     * 公共参数(含userid)
     */
    public static Map<String, String> getCommonParamsWithoutUnderLine() {
        // Unlike getCommonParamsMapNew, from is "2" and platform is "android", and userid is
        // always present.
        Map<String, String> commonParamsMap = new HashMap<String, String>();
        commonParamsMap.put("from", "2");
        String token = CacheUtils.getString(MyApplication.getContext(), "dev_token", "");
        if (!TextUtils.isEmpty(token)) {
            commonParamsMap.put("pid", token);
            commonParamsMap.put("guid", token);
        }
        commonParamsMap.put("userid", CacheUtils.getString(MyApplication.getContext(), "User_Id", ""));
        commonParamsMap.put("app_type", "1");
        commonParamsMap.put("platform", "android");
        commonParamsMap.put("device", "phone");
        commonParamsMap.put("ver", CommonUtil.getVersionName(MyApplication.getContext()));
        return commonParamsMap;
    }

    /**
     * 公共参数
     */
    public static Map<String, String> getCommonParamsMapNew2() {
        // The keys and values match getCommonParamsMapNew; only the put order differs, which a
        // HashMap does not keep.
        Map<String, String> commonParamsMap = new HashMap<String, String>();
        commonParamsMap.put("from", "android");
        String token = CacheUtils.getString(MyApplication.getContext(), "dev_token", "");
        if (!TextUtils.isEmpty(token)) {
            commonParamsMap.put("pid", token);
            commonParamsMap.put("guid", token);
        }
        commonParamsMap.put("app_type", "1");
        commonParamsMap.put("platform", "2");
        commonParamsMap.put("device", "phone");
        commonParamsMap.put("ver", CommonUtil.getVersionName(MyApplication.getContext()));
        return commonParamsMap;
    }

    /**
     * 检查更新的公共参数
     */
    public static Map<String, String> getUpdateParams() {
        // The update check sends type "1" and omits app_type and from.
        Map<String, String> commonParamsMap = new HashMap<String, String>();
        commonParamsMap.put("type", "1");
        String token = CacheUtils.getString(MyApplication.getContext(), "dev_token", "");
        if (!TextUtils.isEmpty(token)) {
            commonParamsMap.put("pid", token);
            commonParamsMap.put("guid", token);
        }
        commonParamsMap.put("platform", "2");
        commonParamsMap.put("device", "phone");
        commonParamsMap.put("ver", CommonUtil.getVersionName(MyApplication.getContext()));
        return commonParamsMap;
    }

    /**
     * Sends through getBaseData with a null listener, so a successful reply is dropped while
     * failures still show a toast.
     */
    public static void addArticalReadNumber(String aid) {
        Map<String, String> commonParamsMap = NetUtils.getCommonParamsMapNew();
        final String url = "http://api.newsapp.example/info/article/read";
        commonParamsMap.put("aid", aid);
        getBaseData(commonParamsMap, url, null);
    }

    /**
     * 获取新的公共信息
     */
    public static Map<String, String> getCommonParamsMapNew3() {
        // Same content as getCommonParamsWithoutUnderLine except that userid is not included.
        Map<String, String> commonParamsMap = new HashMap<String, String>();
        commonParamsMap.put("from", "2");
        String token = CacheUtils.getString(MyApplication.getContext(), "dev_token", "");
        if (!TextUtils.isEmpty(token)) {
            commonParamsMap.put("pid", token);
            commonParamsMap.put("guid", token);
        }
        commonParamsMap.put("app_type", "1");
        commonParamsMap.put("platform", "android");
        commonParamsMap.put("device", "phone");
        commonParamsMap.put("ver", CommonUtil.getVersionName(MyApplication.getContext()));
        return commonParamsMap;
    }

    /**
     * 获取基本的参数
     */
    public static Map<String, String> getBaseParamsMap() {
        // A TreeMap iterates keys in sorted order, here app_type, device, from, guid, pid,
        // platform, ver, so every call gives the same order.
        Map<String, String> baseParamsMap = new TreeMap<String, String>();
        baseParamsMap.put("from", "android");
        baseParamsMap.put("platform", "2");
        String token = CacheUtils.getString(MyApplication.getContext(), "dev_token", "");
        if (!TextUtils.isEmpty(token)) {
            baseParamsMap.put("pid", token);
            baseParamsMap.put("guid", token);
        }
        baseParamsMap.put("app_type", "1");
        baseParamsMap.put("device", "phone");
        // ver here comes from SystemUtils, not CommonUtil as in the other builders.
        baseParamsMap.put("ver", SystemUtils.getVersionName(MyApplication.getContext()));
        return baseParamsMap;
    }

    /**
     * Runs the whole download on the calling thread; Android throws NetworkOnMainThreadException
     * if this runs on the main thread.
     */
    public static void downloadApk(String apkPath, File apkFile, ProgressDialog pd) throws Exception {
        //URL地址
        URL url = new URL(apkPath);
        //获取连接对象
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        // Allows 3 seconds to connect and 10 seconds for each read before a timeout exception is
        // thrown.
        conn.setConnectTimeout(3000);
        conn.setReadTimeout(10000);
        conn.setDoInput(true);

        conn.connect();
        //判断是否连接上
        if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
            throw new RuntimeException("连接失败!");
        }
        //设置进度条的最大值
        pd.setMax(conn.getContentLength());
        // Creates apkFile or truncates it if it already exists.
        FileOutputStream fos = new FileOutputStream(apkFile);

        InputStream is = conn.getInputStream();
        // Copies in 2048-byte chunks; a 5000-byte body reads 2048, 2048 and 904 bytes, leaving
        // progress at 5000.
        byte[] buffer = new byte[2048];
        int len = 0;
        // read returns -1 at end of stream, and the loop stops on any value that is not positive.
        while ((len = is.read(buffer)) > 0) {
            fos.write(buffer, 0, len);
            //更新下载的进度
            pd.incrementProgressBy(len);

        }
        //关闭连接
        is.close();
        // The input stream is closed before the file, and the connection is released last.
        fos.close();
        conn.disconnect();
    }

    /**
     * 加载数据后回调接口
     */
    public interface OnGetCommonDataSucListener {
        /**
         * Success callback for getCommonListData, receiving the parsed CommonList.
         */
        public void onSuccess(CommonList data);
    }

    /**
     * 获取数据
     */
    public static void getCommonListData(final Map<String, String> commonParamsMap, final String url,
                                         final OnGetCommonDataSucListener onGetCommonDataSucListener) {
        // Same timestamp-then-POST flow as getBaseData, but the reply is parsed into CommonList.
        InitApiManager.getTimeStamp(MyApplication.getContext(), new InitApiManager.GetTimeCallback() {
            @Override
            public void onTimeBack(String time) {
                commonParamsMap.put("_t_", time);
                HttpHelper.newTaskBuilder(MyApplication.getContext())
                        .url(url)
                        .params(commonParamsMap)
                        .clazz(CommonList.class)
                        .method(HttpMethod.POST)
                        .threadType(ThreadType.MAIN_THREAD)
                        .dataMode(DataMode.DATA_FROM_NET)
                        .callback(new RequestCallBack<CommonList>() {
                            @Override
                            public void onSuccess(CommonList data) {
                                // A null listener is allowed, and the data is then discarded.
                                if (onGetCommonDataSucListener != null) {
                                    onGetCommonDataSucListener.onSuccess(data);
                                }
                            }

                            @Override
                            public void onFail(int errorCode, String msg) {
                                // A failure shows its message as a toast and skips the listener.
                                CustomToast.showToast(MyApplication.getContext(), msg);
                            }

                            @Override
                            public void onNetError() {
                                // 网络错误
                            }
                        })
                        .build()
                        .execute();
            }
        }, "http://api.newsapp.example/initial", commonParamsMap);
    }

    /**
     * 修改收藏状态，isCollect为1时取消收藏，否则收藏
     */
    public static void postArticleCollectState(int isCollect, final String aid, final OnGetBaseDataSucListener onGetBaseDataSucListener) {
        // Starts from the getCommonParamsMapNew parameters, with aid added below.
        final Map<String, String> commonParamsMap = getCommonParamsMapNew();
        String nurl;
        // Only isCollect == 1 selects the delete endpoint; any other value, such as 0 or 2,
        // selects the post endpoint.
        if (isCollect == 1) {
            nurl = "http://api.newsapp.example/info/article/collect/del";
        } else {
            nurl = "http://api.newsapp.example/info/article/collect/post";
        }
        commonParamsMap.put("aid", aid);
        // The final copy lets the anonymous callback capture the URL chosen in the branches above.
        final String url = nurl;
        // The timestamp must arrive before the POST, as in the other request methods.
        InitApiManager.getTimeStamp(MyApplication.getContext(), new InitApiManager.GetTimeCallback() {
            @Override
            public void onTimeBack(String time) {
                commonParamsMap.put("_t_", time);
                HttpHelper.newTaskBuilder(MyApplication.getContext())
                        .url(url)
                        .params(commonParamsMap)
                        .clazz(BaseResponseData.class)
                        .method(HttpMethod.POST)
                        .threadType(ThreadType.MAIN_THREAD)
                        .dataMode(DataMode.DATA_FROM_NET)
                        .callback(new RequestCallBack<BaseResponseData>() {
                            @Override
                            public void onSuccess(BaseResponseData data) {
                                // The listener may be null, and the response is then ignored.
                                if (onGetBaseDataSucListener != null) {
                                    onGetBaseDataSucListener.onSuccess(data);
                                }
                            }

                            @Override
                            public void onFail(int errorCode, String msg) {
                                // A failure shows its message as a toast and does not reach the
                                // listener.
                                CustomToast.showToast(MyApplication.getContext(), msg);
                            }

                            @Override
                            public void onNetError() {
                                // 网络错误
                            }
                        })
                        .build()
                        .execute();
            }
        }, "http://api.newsapp.example/initial", commonParamsMap);
    }
}
