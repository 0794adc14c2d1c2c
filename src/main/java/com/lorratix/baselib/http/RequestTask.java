/*
 * Runs one HTTP request on a worker pool and reports the parsed response to a RequestCallBack.
 * run() chooses GET, POST or file upload by method, and GET and POST can read from or refresh a
 * local SQLite cache depending on dataMode. handleResult then turns the result into onSuccess,
 * onFail or onNetError, delivered on the main thread or on the worker thread. isFinish is false
 * only while run() is working, which lets cancel() decide whether the pool must stop the task.
 */
package com.lorratix.baselib.http;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.lorratix.baselib.constants.NetStatusCode;
import com.lorratix.baselib.db.RequestDataCacheManager;
import com.lorratix.baselib.domain.BaseResponseData;
import com.lorratix.baselib.protocal.DataMode;
import com.lorratix.baselib.protocal.Executable;
import com.lorratix.baselib.protocal.HttpMethod;
import com.lorratix.baselib.protocal.RequestCallBack;
import com.lorratix.baselib.protocal.ThreadType;
import com.lorratix.baselib.utils.SecretKeyManager;
import com.lorratix.baselib.utils.StringUtils;
import com.lorratix.baselib.utils.ThreadMananger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * T is the response type: HttpUtils returns it and Gson rebuilds it from cached JSON through
 * clazz.
 */
public class RequestTask<T extends BaseResponseData> implements Runnable, Executable{


    private Map<String, String> params;
    private String url;
    private RequestCallBack callBack;
    private HttpMethod method = HttpMethod.POST;
    /**
     * Starts true, so a cancel() before run() begins only clears the callback and does not touch
     * the pool.
     */
    private AtomicBoolean isFinish = new AtomicBoolean(true);
    private ThreadType threadType = ThreadType.MAIN_THREAD;
    private DataMode dataMode = DataMode.DATA_FROM_NET;
    private Class<T> clazz;

    /**
     * Bound to the main looper, so posts run on the main thread whichever thread built the task.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private Context context;
    private boolean needSecretKey = true;
    /**
     * Stays null unless the constructor gets a non-empty list, in which case updateFiles returns
     * null.
     */
    private List<String> updatePaths;

    /**
     * A null method, thread type or data mode keeps the defaults POST, MAIN_THREAD and
     * DATA_FROM_NET.
     */
    public RequestTask(Context context, String url, Map<String, String> params, RequestCallBack callBack,
                       HttpMethod method, ThreadType callbackThreadType, DataMode dataMode, Class<T> clazz, List<String> paths, boolean needSecretKey){
        this.url = url;
        this.params = params;
        this.callBack = callBack;
        if (null != method) {
            this.method = method;
        }

        if (null != callbackThreadType) {
            this.threadType = callbackThreadType;
        }

        if (null != dataMode) {
            this.dataMode = dataMode;
        }

        this.clazz = clazz;

        this.context = context;

        if(null != paths && paths.size() > 0){
            this.updatePaths = paths;
        }

        this.needSecretKey = needSecretKey;
    }

    @Override
    public void run() {
        // An empty or null url skips any request; handleResult(null) then reports onNetError if a
        // callback is set.
        if(TextUtils.isEmpty(url)) {
            handleResult(null);
            return;
        }

        isFinish.getAndSet(false);
        T data = null;

        // Any other method value leaves data null, which ends in onNetError.
        if (HttpMethod.GET == method) {
            data = getData();
        } else if(HttpMethod.POST == method) {
            data = postData();
        } else if (HttpMethod.UPDATE == method) {
            data = updateFiles();
        }

        isFinish.getAndSet(true);

        if(null != callBack) {
            handleResult(data);
        }

    }

    /**
     * Sorts a result into one of three outcomes. A code of exactly "200" gives onSuccess. A
     * response with any other code gives onFail with the parsed code, so "401" gives onFail(401,
     * msg) and "0200" gives onFail(200, msg). A null response gives onNetError.
     */
    private void handleResult(final T tData) {
        if(null != tData && isRequestOk(tData.getCode())) {
            if(ThreadType.MAIN_THREAD == threadType) {
                // The posted Runnable reads the callBack field only when it runs, so a cancel()
                // between posting and running suppresses the call.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if(null != callBack) {
                            callBack.onSuccess(tData);
                        }
                    }
                });
            } else {
                // Read once, as cancel() on another thread may clear the field between check and call.
                RequestCallBack callBack = this.callBack;
                if(null != callBack) {
                    callBack.onSuccess(tData);
                }
            }
        } else {
            if (null != tData) {
                if(ThreadType.MAIN_THREAD == threadType) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if(null != callBack) {
                                // Integer.parseInt needs the code to be a decimal integer string.
                                callBack.onFail(Integer.parseInt(tData.getCode()), tData.getMsg());
                            }
                        }
                    });
                } else {
                    RequestCallBack callBack = this.callBack;
                    if(null != callBack) {
                        callBack.onFail(Integer.parseInt(tData.getCode()), tData.getMsg());
                    }
                }
            } else {
                if(ThreadType.MAIN_THREAD == threadType) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if(null != callBack) {
                                callBack.onNetError();
                            }
                        }
                    });
                } else {
                    RequestCallBack callBack = this.callBack;
                    if(null != callBack)
                        callBack.onNetError();
                }
            }

        }

    }

    private T updateFiles() {
        // With no upload paths the result is null, reported as onNetError.
        if(null == updatePaths || updatePaths.size() == 0) {
            return null;
        }
        return HttpUtils.update(context, url, updatePaths, clazz, params);
    }

    private T postData() {
        T data = null;

        if(needSecretKey) {
            // Signing writes "_s_" into the caller's params map, so reusing that map for another
            // task also carries the old signature. A request built without params is signed as an
            // empty map.
            if (null == params) {
                params = new HashMap<>();
            }
            // Only the path part of url goes into the signature, not the host or query string.
            params.put( "_s_",HttpSignUtils.getSign("POST",Uri.parse(url).getPath(),params, SecretKeyManager.getKey(context)) );
        }
        if(DataMode.DATA_FROM_NET == dataMode) {
            data = HttpUtils.post(context, url, params, clazz);
        } else if(DataMode.DATA_FROM_CACHE == dataMode) {
            data = getDataFromCache();
        } else if(DataMode.DATA_UPDATE_CACHE == dataMode) {
            // DATA_UPDATE_CACHE delivers a good cached copy first, marked as from cache, then
            // fetches from the network. run() delivers the network result afterwards, so a
            // callback can see a cached onSuccess followed by a fresh onSuccess or an onFail.
            data = getDataFromCache();
            if(null != callBack && null != data && isRequestOk(data.getCode())) {
                data.setCache(true);
                handleResult(data);
            }
            data = HttpUtils.post(context, url, params, clazz);
            // The key is computed from params after signing, the same map getDataFromCache read
            // above, so both use the same key within this task.
            String key = StringUtils.getCacheKeyFromUrl(url, params);
            if(null != data && isRequestOk(data.getCode())) {
                // Gson serializes the parsed T, so the cache stores T's fields rather than the raw
                // response text.
                String jsonStr = new Gson().toJson(data);
                cacheData(key, jsonStr);
            }

        }
        return data;
    }

    private boolean isRequestOk(String code) {
        boolean isOk = false;
        if (!TextUtils.isEmpty(code)) {
            // The server code must equal "200" exactly.
            isOk = code.equals(NetStatusCode.REQUEST_OK);
        }
        return isOk;
    }

    private void cacheData(String key, String value) {
        // Picks update or insert because insertCache skips keys that exist and updateCache skips
        // keys that do not.
        if(RequestDataCacheManager.getManager(context).checkExistInCache(key)) {
            RequestDataCacheManager.getManager(context).updateCache(key,value);
        }else {
            RequestDataCacheManager.getManager(context).insertCache(key,value);
        }
    }

    @Override
    public void cancel() {
        // Cleared before cancelling, so any delivery that checks the field after this point is
        // skipped.
        callBack = null;
        if (!isFinish.get()) {
            // Asks the pool to cancel only while run() is in progress.
            ThreadMananger.getThreadProxyPool().cancel(this);
        }
    }

    @Override
    public Executable execute() {
        // Returns the task itself so the caller can cancel() it later; submit() returns a Future
        // instead.
        ThreadMananger.getThreadProxyPool().execute(this);
        return this;
    }

    @Override
    public Future submit() {
        return ThreadMananger.getThreadProxyPool().submit(this);
    }

    public T getDataFromCache() {
        // A cache miss gives "" from getDataByKey, so the method returns null.
        String result = RequestDataCacheManager.getManager(context).getDataByKey(StringUtils.getCacheKeyFromUrl(url, params));
        T t = null;
        if (!TextUtils.isEmpty(result)) {
            t = new Gson().fromJson(result, clazz);
        }
        return t;
    }

    public T getData() {
        T data = null;
        // Unlike POST, a GET is signed only when params is non-null and non-empty.
        if(null != params && params.size() > 0) {
            if(needSecretKey){
                params.put( "_s_",HttpSignUtils.getSign("GET",Uri.parse(url).getPath(),params, SecretKeyManager.getKey(context)) );
            }
        }

        if(DataMode.DATA_FROM_NET == dataMode) {
            // needSecretKey is also passed to HttpUtils.get.
            data = HttpUtils.get(context, url, clazz, params, needSecretKey);
        }else if(DataMode.DATA_FROM_CACHE == dataMode) {
            data = getDataFromCache();
        } else if(DataMode.DATA_UPDATE_CACHE == dataMode) {
            // Same cache-first then network order as the POST path: a cached success is delivered
            // early, and a good network result is re-cached.
            data = getDataFromCache();
            if(null != callBack && null != data && isRequestOk(data.getCode())) {
                data.setCache(true);
                handleResult(data);
            }
            data = HttpUtils.get(context, url, clazz, params, needSecretKey);
            String key = StringUtils.getCacheKeyFromUrl(url, params);
            if(null != data && isRequestOk(data.getCode())) {
                String jsonStr = new Gson().toJson(data);
                cacheData(key, jsonStr);
            }
        }
        return data;
    }
}
