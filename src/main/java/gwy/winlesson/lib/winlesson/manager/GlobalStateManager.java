/*
 * Stores the login flag and the session code in preferences through SpUtils. Both network methods
 * first ask InitApiManager for a timestamp from the initial endpoint, then add the user id and
 * that time to the base parameters inside the callback and POST the request. upLoadUserSessionCode
 * fetches a session code and stores it. checkSessionState sends the stored code and passes the
 * response to the caller's callback.
 */
package gwy.winlesson.lib.winlesson.manager;

import android.text.TextUtils;

import com.lorratix.baselib.http.HttpHelper;
import com.lorratix.baselib.protocal.DataMode;
import com.lorratix.baselib.protocal.HttpMethod;
import com.lorratix.baselib.protocal.RequestCallBack;
import com.lorratix.baselib.protocal.ThreadType;
import com.lorratix.baselib.utils.InitApiManager;

import gwy.winlesson.lib.base.BaseApplication;
import gwy.winlesson.lib.utils.SpUtils;
import gwy.winlesson.lib.winlesson.RequestManager;
import gwy.winlesson.lib.winlesson.bean.UserSession;

import java.util.Map;

/**
 * @Description 全局状态管理
 */

public class GlobalStateManager{

    /**
     * Preference key for the login flag.
     */
    public static final String LOGIN_STATE="Login_State";

    /**
     * Preference key for the session code.
     */
    public static final String SESSION_CODE="Session_Code";


    /**
     * 登录状态
     */
    public static void setLoginState(boolean isLoginIn) {

        SpUtils.putBoolean(BaseApplication.getContext(), LOGIN_STATE, isLoginIn);
    }


    /**
     * 登录状态
     */
    public static boolean getLoginState() {

        // Returns false when the login state has never been saved.
        return SpUtils.getBoolean(BaseApplication.getContext(), LOGIN_STATE, false);
    }

    /**
     * session_code 用户验证标识
     *
     */
    public static void setSessionCode(String sessionState){
        SpUtils.putString(BaseApplication.getContext(), SESSION_CODE, sessionState);
    }

    /**
     * session_code 用户验证标识
     *
     */
    public static String getSessionCode(){
        // Returns an empty string when no code has been stored, and checkSessionState then sends
        // that empty value.
        return SpUtils.getString(BaseApplication.getContext(), SESSION_CODE, "");
    }


    /**
     * 验证用户的session状态
     *
     */
    public static void checkSessionState(final RequestCallBack<UserSession> callback){

        // The map is built here but completed inside the timestamp callback, so the request
        // parameters hold the time returned by that call.
        final Map<String,String> paramsMap=RequestManager.getBaseParamsMap();

        InitApiManager.getTimeStamp(BaseApplication.getContext(), new InitApiManager.GetTimeCallback() {
            @Override
            public void onTimeBack(String time) {
                RequestManager.setParamsUser_Id(paramsMap);
                paramsMap.put("_t_",time);
                paramsMap.put("session_code",GlobalStateManager.getSessionCode());

                // The caller's callback receives the parsed UserSession or the failure.
                HttpHelper.newTaskBuilder(BaseApplication.getContext())
                        .url("https://api.example/api/user/check/session").params(paramsMap).clazz(UserSession.class)
                        .method(HttpMethod.POST).threadType(ThreadType.MAIN_THREAD).dataMode(DataMode.DATA_FROM_NET)
                        .callback(callback).build().execute();
            }
        }, "https://api.example/initial", paramsMap);
    }

    /**
     * 上传用户的session_code
     *
     */
    public static void upLoadUserSessionCode(){
        final Map<String,String> paramsMap=RequestManager.getBaseParamsMap();

        InitApiManager.getTimeStamp(BaseApplication.getContext(), new InitApiManager.GetTimeCallback() {
            @Override
            public void onTimeBack(String time) {
                RequestManager.setParamsUser_Id(paramsMap);
                paramsMap.put("_t_",time);

                HttpHelper.newTaskBuilder(BaseApplication.getContext())
                        .url("https://api.example/api/user/get/session").params(paramsMap).clazz(UserSession.class)
                        .method(HttpMethod.POST).threadType(ThreadType.MAIN_THREAD).dataMode(DataMode.DATA_FROM_NET)
                        .callback(new RequestCallBack<UserSession>() {
                            @Override
                            public void onSuccess(UserSession data) {
                                // An empty session code in the response leaves the stored code
                                // unchanged.
                                if (!TextUtils.isEmpty(data.getSession_code())) {

                                    setSessionCode(data.getSession_code());
                                }
                            }

                            // Failures and network errors are ignored, so the previously stored
                            // session code stays as it was.
                            @Override
                            public void onFail(int code, String msg) {

                            }

                            @Override
                            public void onNetError() {

                            }
                        }).build().execute();
            }
        }, "https://api.example/initial", paramsMap);
    }

}
