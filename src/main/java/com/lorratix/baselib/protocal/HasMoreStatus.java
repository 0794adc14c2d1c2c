/*
 * Paging state shown by load-more footers: more to come, none left, or failed.
 */
package com.lorratix.baselib.protocal;

/**
 * list 是否还有更多
 */
public enum HasMoreStatus {
    HAS_MORE, NO_MORE, LOAD_FAILED
}
