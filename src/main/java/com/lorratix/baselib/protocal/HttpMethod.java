/*
 * Request methods that a task builder's method setter can take.
 */
package com.lorratix.baselib.protocal;

/**
 * 请求方式
 */
public enum HttpMethod {
    GET, POST, UPDATE
}
