/*
 * Collects the settings of one request through chained setters, each returning the builder, and
 * passes them unchanged to a new RequestTask in build(). Unset method, threadType and dataMode
 * stay null, which RequestTask replaces with POST, MAIN_THREAD and DATA_FROM_NET. needSecretKey
 * starts true.
 */
package com.lorratix.baselib.http;

import android.content.Context;

import com.lorratix.baselib.domain.BaseResponseData;
import com.lorratix.baselib.protocal.DataMode;
import com.lorratix.baselib.protocal.Executable;
import com.lorratix.baselib.protocal.HttpMethod;
import com.lorratix.baselib.protocal.IRequestTaskBuilder;
import com.lorratix.baselib.protocal.RequestCallBack;
import com.lorratix.baselib.protocal.ThreadType;

import java.util.List;
import java.util.Map;

class RequestTaskBuilder<T extends BaseResponseData> implements IRequestTaskBuilder<BaseResponseData> {

    private Map<String, String> params;
    private String url;
    private RequestCallBack callBack;
    private HttpMethod method;
    private ThreadType threadType;
    private DataMode dataMode;
    private Class<T> clazz;
    private List<String> paths;
    private boolean needSecretKey = true;
    private Context context;

    RequestTaskBuilder(Context context) {
        this.context = context;
    }

    @Override
    public IRequestTaskBuilder url(String url) {
        this.url = url;
        return this;
    }

    @Override
    public IRequestTaskBuilder params(Map<String, String> params) {
        this.params = params;
        return this;
    }

    @Override
    public IRequestTaskBuilder method(HttpMethod method) {
        this.method = method;
        return this;
    }

    @Override
    public IRequestTaskBuilder callback(RequestCallBack callBack) {
        this.callBack = callBack;
        return this;
    }

    @Override
    public IRequestTaskBuilder threadType(ThreadType callbackThreadType) {
        this.threadType = callbackThreadType;
        return this;
    }

    @Override
    public IRequestTaskBuilder dataMode(DataMode dataMode) {
        this.dataMode = dataMode;
        return this;
    }

    @Override
    public IRequestTaskBuilder paths(List<String> paths) {
        // A null or empty list leaves RequestTask without upload paths, so an UPDATE request
        // returns null.
        this.paths = paths;
        return this;
    }

    @Override
    public IRequestTaskBuilder needSecretKey(boolean needSecretKey) {
        this.needSecretKey = needSecretKey;
        return this;
    }

    @Override
    public IRequestTaskBuilder clazz(Class clazz) {
        // Takes a raw Class and stores it as Class<T> without a check; it must be the response
        // type that Gson and HttpUtils build.
        this.clazz = clazz;
        return this;
    }

    @Override
    public Executable build() {
        // build() may be called more than once; each call makes a new task from the current
        // fields, and the tasks share the same params map and callback objects.
        return new RequestTask<>(context,url, params, callBack, method, threadType, dataMode, clazz, paths, needSecretKey);
    }
}
