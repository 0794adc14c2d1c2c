package com.lorratix.baselib.domain;

/**
 * Fields every server response carries; each response bean extends it and Gson fills it.
 * "code" is "200" on success; isCache tells a copy read from the local cache.
 */
public class BaseResponseData {

    /**
     * Kept as text, so success checks must compare with the string "200".
     */
    private String code;
    private String msg;
    /**
     * False by default, which marks an answer as fresh from the network.
     */
    private boolean isCache;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public boolean isCache() {
        return isCache;
    }

    public void setCache(boolean cache) {
        isCache = cache;
    }
}
