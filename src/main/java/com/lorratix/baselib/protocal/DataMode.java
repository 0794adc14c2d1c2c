/*
 * Three choices for where a request's data comes from and whether the data is stored.
 */
package com.lorratix.baselib.protocal;

/**
 * 获取请求数据的模式：从网络获取，从缓存获取，或者请求网络的情况下数据同步到本地存储中。
 */
public enum DataMode {
    /**
     * 从缓存获取数据
     */
    DATA_FROM_CACHE,
    DATA_FROM_NET,
    DATA_UPDATE_CACHE
}
