/*
 * The two thread choices that a request task builder accepts: main or sync.
 */
package com.lorratix.baselib.protocal;

public enum ThreadType {
    MAIN_THREAD, SYNC_THREAD
}
