/*
 * Builds a request signature: the lowercase MD5 of method, path, sorted parameters, a timestamp
 * and a secret key joined by colons. getParamString and getTime both read the same params map and
 * leave it unchanged.
 */
package com.lorratix.baselib.http;

import android.text.TextUtils;

import com.lorratix.baselib.constants.NetStatusCode;
import com.lorratix.baselib.utils.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class HttpSignUtils {

    private final static String SPLIT_STR = ":";

    /**
     * The string is built only when every input is non-empty, params included; otherwise the empty
     * string goes to getMD5. For example, method POST, path /a, params {b=2, a=1, _t_=9} and key k
     * hash the string POST:/a:a=1b=2:9:k.
     */
    public static String getSign(String method, String path, Map<String, String> params, String secretKey){
        String sign = "";
        if(!TextUtils.isEmpty(method)&&!TextUtils.isEmpty(path) && null != params && params.size() > 0 && !TextUtils.isEmpty(secretKey)){
            StringBuilder builder = new StringBuilder();
            builder.append(method);
            builder.append(SPLIT_STR);
            builder.append(path);
            builder.append(SPLIT_STR);
            builder.append(getParamString(params));
            builder.append(SPLIT_STR);
            builder.append(getTime(params));
            builder.append(SPLIT_STR);
            builder.append(secretKey);
            sign = builder.toString();
        }

        sign =  StringUtils.getMD5(sign);

        if( !TextUtils.isEmpty(sign)){
            sign = sign.toLowerCase();
        }

        return sign;
    }

    /**
     * Uses the caller's _t_ value if present, else the current Unix time in seconds; that fallback
     * value is not written back into params.
     */
    private static String getTime(Map<String, String> params) {
        String time = params.get( NetStatusCode.TIME );
        if(TextUtils.isEmpty(time)){
            time = String.valueOf( System.currentTimeMillis()/1000 );
        }
        return time;
    }

    private static String getParamString( Map<String, String> params ) {

        StringBuilder builder = new StringBuilder();
        Set<String> keyset = params.keySet();
        List<String> keys = new ArrayList<String>(keyset);
        // Sorting by String natural order makes the result independent of the map's iteration
        // order. Pairs are joined with no separator, and _t_ is skipped because getTime adds it as
        // its own segment.
        Collections.sort(keys);
        String key;
        int len = keys.size();
        for(int i = 0;i < len; i++){
            key = keys.get(i);
            if(NetStatusCode.TIME.equals( key )){
                continue;
            }

            builder.append(key+"=");
            builder.append(params.get(key));
        }

        return builder.toString();
    }
}
