/*
 * Builds the common parameters sent with network requests, using fixed values from
 * SharePreferenceManager and values read from preferences. A user id can be added afterwards under
 * either of two key spellings, to match what each endpoint expects.
 */
package gwy.winlesson.lib.winlesson;

import android.text.TextUtils;

import gwy.winlesson.lib.base.BaseApplication;
import gwy.winlesson.lib.utils.SpUtils;
import gwy.winlesson.lib.utils.SystemUtils;
import gwy.winlesson.lib.winlesson.manager.SharePreferenceManager;

import java.util.Map;
import java.util.TreeMap;

/**
 * @Description 请求相关管理类
 */

public class RequestManager extends SharePreferenceManager {

    /**
     * 基本参数
     */
    public static Map<String, String> getBaseParamsMap() {
        // A TreeMap keeps the keys in sorted order whenever callers iterate over the parameters.
        Map<String, String> paramsMap = new TreeMap<>();
        paramsMap.put("from", Params_From);
        paramsMap.put("platform", Params_Platform);
        // The stored device id is sent under three keys: pid, guid and udid. If nothing is stored,
        // all three keys are left out rather than sent empty.
        String Dev_ID = SpUtils.getString(BaseApplication.getContext(), Dev_Token, "");
        if (!TextUtils.isEmpty(Dev_ID)) {
            paramsMap.put("pid", Dev_ID);
            paramsMap.put("guid", Dev_ID);
            paramsMap.put("udid", Dev_ID);
        }
        paramsMap.put("app_type", Params_App_Type);
        paramsMap.put("device", Params_Device);
        paramsMap.put("ver", SystemUtils.getVersionName(BaseApplication.getContext()));
        paramsMap.put("channel", getChannel());
        return paramsMap;
    }


    /**
     * 设置基本参数user_id
     */
    public static void setParamsUser_Id(Map paramsMap) {

        // Writes an empty string when no user id has been stored. The map is raw, so any Map can
        // be passed in.
        paramsMap.put("user_id", SpUtils.getString(BaseApplication.getContext(), USER_ID, ""));
    }


    /**
     * 设置基本参数userid
     */
    public static void setParamsUserid(Map paramsMap) {

        paramsMap.put("userid", SpUtils.getString(BaseApplication.getContext(), USER_ID, ""));

    }

    /**
     * 渠道
     */
    public static String getChannel(){

        // The channel is a fixed string here and is not read from any build setting.
        return "wl_news_v1";
    }
}
