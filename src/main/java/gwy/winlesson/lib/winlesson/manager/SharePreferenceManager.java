/*
 * Holds preference key names and fixed request parameter values. RequestManager extends this class
 * so it can use them without a class prefix.
 */
package gwy.winlesson.lib.winlesson.manager;

/**
 * @Description SharePreference键值管理
 */

public class SharePreferenceManager {


    /**
     * Unlike the other fields, CHANNEL_ID is not final, so code can change it at run time.
     */
    public static String CHANNEL_ID = "";

    public static final String APP_ID = "APP_ID";

    public static final String TOKEN = "Token";

    public static final String BIND_PHONE_STATE = "BIND_PHONE_STATE";

    public static final String TD_CHANNEL_ID = "TD_CHANNEL_ID";

    public static final String USER_PWD = "USER_PWD";

    public static final String OPEN_ID = "OPEN_ID";

    public static final String USER_PWD_STATE = "User_Pwd_State";

    /**
     * pid 设备唯一标识
     */
    public static final String Dev_Token = "Dev_Token";

    /**
     * 用户id
     */
    public static final String USER_ID = "User_Id";

    /**
     * 自定义头像图片
     */
    public static final String HEAD_IMG = "Head_Img";


    /**
     * 用户名
     */
    public static final String USER_NAME = "User_Name";

    /**
     * 昵称
     */
    public static final String NICK_NAME = "Nick_Name";


    /**
     * 是否是老师
     */
    public static final String IS_TEACHER=  "Teacher_State";


    /**
     * 返回基本参数值 from:android  platform:2 device:手机
     */
    public static final String Params_From = "android";

    /**
     * Platform and app type are both sent as the string "2", and device is sent as "phone".
     */
    public static final String Params_Platform = "2";

    public static final String Params_Device = "phone";

    public static final String Params_App_Type = "2";
}
