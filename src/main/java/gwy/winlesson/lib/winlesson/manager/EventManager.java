/*
 * Wraps the TalkingData TCAgent SDK: init sets up logging and uncaught-exception reporting. The
 * event and page methods pass data on only when InitApiManager.isCountOpen() is true and their
 * arguments are non-empty. onRegister does not check that switch.
 */
package gwy.winlesson.lib.winlesson.manager;

import android.content.Context;
import android.text.TextUtils;

import com.tendcloud.tenddata.TCAgent;
import com.tendcloud.tenddata.TDAccount;
import com.lorratix.baselib.utils.InitApiManager;

import java.util.Map;

public class EventManager {


    /**
     * talkingdata 初始化
     */
    public static void init(Context context) {

        // true表示输出程序运行的log信息
        TCAgent.LOG_ON = true;
        // 初始化sdk
        TCAgent.init(context);
        // 使用sdk默认的错误报告方式
        TCAgent.setReportUncaughtExceptions(true);
    }


    /**
     * talkingdata 账号统计
     */
    public static void onRegister(String userid, TDAccount.AccountType accountType, String accountName) {

        // The account is recorded only when the user id, account type and account name are all
        // present; otherwise the call is dropped without any error.
        if (!TextUtils.isEmpty(userid) && accountType != null && !TextUtils.isEmpty(accountName)) {
            TCAgent.onRegister(userid, accountType, accountName);
        }
    }


    /**
     * talkingdata 事件统计
     */
    public static void onEeven(Context context, String id, String label, Map<String, String> map) {

        // The map must not be null, but an empty map still passes this check and the event is
        // sent.
        if (InitApiManager.isCountOpen() && !TextUtils.isEmpty(id) && !TextUtils.isEmpty(label) && map != null) {
            TCAgent.onEvent(context, id, label, map);
        }
    }


    /**
     * 页面统计
     */
    public static void onPageStart(Context context, String activity) {


        // onPageStart and onPageEnd use the same checks, so callers should pass the same page name
        // to both to close a page visit.
        if (InitApiManager.isCountOpen() && !TextUtils.isEmpty(activity)) {
            TCAgent.onPageStart(context, activity);
        }
    }

    public static void onPageEnd(Context context, String activity) {
        if (InitApiManager.isCountOpen() && !TextUtils.isEmpty(activity)) {
            TCAgent.onPageEnd(context, activity);
        }
    }

}
