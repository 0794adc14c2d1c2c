/*
 * Receives a request's outcome: the typed response, an error type and message, or a network error.
 */
package com.lorratix.baselib.protocal;

import com.lorratix.baselib.domain.BaseResponseData;

/**
 * 请求结果的回调callBack
 */
public interface RequestCallBack<T extends BaseResponseData> {
    void onSuccess(T baseResponseData);

    void onFail(int errorType, String msg);

    void onNetError();
}
