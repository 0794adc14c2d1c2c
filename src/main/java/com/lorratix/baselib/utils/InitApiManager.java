/*
 * Fetches a server init response, caches its switches and server clock in static fields, and
 * answers feature-flag and time queries from that cache. getTimeStamp answers at once once a fetch
 * has stored both serverTime and initInfo; otherwise it sends a GET whose success goes through
 * initDatas. A failed fetch reports the device clock in seconds instead. getRealTime adds the
 * seconds elapsed since startTime to serverTime, so the two fields must be set together, as
 * initDatas and setServerTime do. reset clears the cache so that the next getTimeStamp call
 * fetches again.
 */
package com.lorratix.baselib.utils;

import android.content.Context;
import android.text.TextUtils;

import com.lorratix.baselib.domain.ServerInitJsonBean;
import com.lorratix.baselib.http.HttpHelper;
import com.lorratix.baselib.protocal.HttpMethod;
import com.lorratix.baselib.protocal.RequestCallBack;

import java.util.Map;

public class InitApiManager {

    /**
     * These three are fallbacks for isCountOpen, isLocalRateOpen and mandatoryUpdate until a
     * response with switches exists; each getter then overwrites its field with the latest switch
     * value.
     */
    private static boolean countOpen=true;
    private static boolean localRate =false;
    private static boolean mandatoryUpdate =false;
    private static boolean showAd = true;
    private static long startTime;//记录初始化时的时间戳
    private static boolean showLaunchAd = true;
    /**
     * Server clock in seconds as last received; zero means no time has been stored since start or
     * since reset.
     */
    private static long serverTime;
    private static ServerInitJsonBean initInfo;

    public static void getTimeStamp(Context context, GetTimeCallback callback, String url, Map<String, String> params) {

        // On any missing argument, including an empty params map, the method returns without ever
        // calling the callback.
        if (context == null || callback == null || TextUtils.isEmpty(url) || params == null || params.size()<=0){
            return;
        }

        if (serverTime != 0 && initInfo != null) {
            if (callback != null) {
                callback.onTimeBack(getRealTime());
            }
        } else {
            if (params != null) {
                // These entries are written into the caller's own map, so the map is changed after
                // the call.
                params.put("platform", "android");
                params.put("from", "2");
            }
            HttpHelper.newTaskBuilder(context)
                    .url(url)
                    .params(params)
                    .needSecretKey(false)
                    .clazz(ServerInitJsonBean.class)
                    .callback(new RequestCallBack<ServerInitJsonBean>() {

                        @Override
                        public void onSuccess(ServerInitJsonBean baseResponseData) {
                            initDatas(baseResponseData);
                            if (callback != null) {
                                callback.onTimeBack(getRealTime());
                            }
                        }

                        @Override
                        public void onFail(int errorCode, String msg) {
                            if (callback != null) {
                                // Falls back to the device clock in whole seconds, as a string.
                                callback.onTimeBack(String.valueOf(System.currentTimeMillis() / 1000));
                            }
                        }

                        @Override
                        public void onNetError() {
                            if (callback != null) {
                                callback.onTimeBack(String.valueOf(System.currentTimeMillis() / 1000));
                            }
                        }

                    }).method(HttpMethod.GET).build().execute();
        }
    }

    private static void initDatas(ServerInitJsonBean baseResponseData) {
        initInfo = baseResponseData;
        // A switch counts as on only when its value is exactly 1.
        showAd = (initInfo.getSwitches().getShow_ad() == 1);
        showLaunchAd = (initInfo.getSwitches().getShow_launch_ad() == 1);
        try {
            // A missing or non-numeric server_time falls back to the device clock, so getRealTime
            // still returns a usable value.
            serverTime = Long.parseLong(initInfo.getServer_time());
        } catch (Exception e) {
            serverTime = System.currentTimeMillis() / 1000;
        }
        startTime = System.currentTimeMillis() / 1000;
    }

    public static boolean isShowAd() {
        return false;
}

    public static boolean isMockExamEnable(){
        // Defaults to enabled while no init response is cached.
        return initInfo == null  || initInfo.getSwitches().getMock_exam()==1;
    }

    public static boolean isCountOpen() {
        if (initInfo != null&&initInfo.getSwitches()!=null) {
            if (initInfo.getSwitches().getCount()==1){
                countOpen =true;
            }else{
                countOpen=false;
            }
        }
        return countOpen;
    }

    public static boolean isLocalRateOpen() {
        if (initInfo!=null&&initInfo.getSwitches()!=null){
            if (initInfo.getSwitches().getLocalRate()==1){
                localRate=true;
            }else{
                localRate=false;
            }
        }
        return localRate;
    }

    public static boolean mandatoryUpdate() {
        if (initInfo!=null&&initInfo.getSwitches()!=null){
            if (initInfo.getSwitches().getMandatory_update()==1){
                mandatoryUpdate=true;
            }else{
                mandatoryUpdate=false;
            }
        }
        return mandatoryUpdate;
    }


    public static boolean isShowLaunchAd() {
        return showLaunchAd;
    }


    public static String getRealTime(){
        // Example: serverTime 1000 with startTime set 30 seconds ago gives "1030".
        long elapsedSeconds = System.currentTimeMillis() / 1000 - startTime;
        return String.valueOf(serverTime + elapsedSeconds);
    }

    public static void setServerTime(long time){
        startTime = System.currentTimeMillis() / 1000;
        serverTime = time;
    }

    public static interface GetTimeCallback{
        void onTimeBack(String time);
    }

    public void get(GetTimeCallback cb) {
        Runnable callback = new Runnable() {

            @Override
            public void run() {
            }
        };
        ThreadMananger.getThreadProxyPool().execute(callback);
    }

    public static void reset(){
        // Clearing these makes getTimeStamp fetch again; the switch flags and startTime keep their
        // old values until the next response.
        serverTime = 0;
        initInfo = null;

    }
}
