/*
 * A fluent builder for a request task. Each setter returns a builder so the calls can chain. The
 * setters collect the URL, path list, params map, response class, secret-key flag, method, data
 * mode, thread type and result callback. build then turns the collected settings into an
 * Executable.
 */
package com.lorratix.baselib.protocal;

import com.lorratix.baselib.domain.BaseResponseData;

import java.util.List;
import java.util.Map;

/**
 * 构造一个可执行对象
 */
public interface IRequestTaskBuilder<T extends BaseResponseData> {
    IRequestTaskBuilder url(String url);

    IRequestTaskBuilder paths(List<String> paths);

    IRequestTaskBuilder params(Map<String, String> params);

    IRequestTaskBuilder clazz(Class<T> clazz);

    IRequestTaskBuilder needSecretKey(boolean needSecretKey);

    IRequestTaskBuilder method(HttpMethod method);

    IRequestTaskBuilder dataMode(DataMode dataMode);

    IRequestTaskBuilder threadType(ThreadType threadType);


    IRequestTaskBuilder callback(RequestCallBack<T> callback);

    Executable build();

}
