/*
 * Entry point that returns a fresh RequestTaskBuilder for each request, bound to the given
 * context.
 */
package com.lorratix.baselib.http;

import android.content.Context;

import com.lorratix.baselib.protocal.IRequestTaskBuilder;

public class HttpHelper {

    public static IRequestTaskBuilder newTaskBuilder(Context context){
        return new RequestTaskBuilder(context);
    }

}
