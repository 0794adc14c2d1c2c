/*
 * A task that can be run, cancelled, or submitted for a Future.
 */
package com.lorratix.baselib.protocal;

import java.util.concurrent.Future;

/**
 * 可执行的任务
 */
public interface Executable {
    /**
     * 执行任务
     */
    Executable execute();

    void cancel();

    Future submit();
}
