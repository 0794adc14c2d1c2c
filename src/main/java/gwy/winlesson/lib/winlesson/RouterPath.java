/*
 * Holds ARouter route path strings. Each value must match, character for character, the path that
 * its target screen registers. The first path segment groups the routes: /app/ for screens in the
 * app module and /wlimlib/ for screens in the IM module. Callers pass these values to ARouter to
 * build the navigation request.
 */
package gwy.winlesson.lib.winlesson;

/**
 * @Description 路由path定义
 */

public class RouterPath {



    /**
     * /app/---  app模块标识
     */
    public static final String PATH_BASE_LIST = "/app/baseList";

    /**
     * App-module routes mix camelCase segment names with all-lowercase ones, for example themeinfo
     * next to qaPageinfo, so each value has to be copied exactly.
     */
    public static final String PATH_USER_SPACE =  "/app/userSpace";

    public static final String PATH_SHARE_FILE =  "/app/shareFile";

    public static final String PATH_THEME_INFO =  "/app/themeinfo";

    public static final String PATH_TOPIC_TEST= "/app/topicTest";

    public static final String PATH_PDF= "/app/pathPdf";

    public static final String PATH_QUICK_TEST_DETAIL= "/app/quickTestDetail";

    public static final String PATH_TRUE_TEST_DETAIL= "/app/trueTestDetail";

    public static final String PATH_SIMULATE_TEST_LIST= "/app/simulateTestList";

    public static final String PATH_COURSE_VIDEO= "/app/courseVideo";

    public static final String PATH_IMAGE= "/app/imagePager";

    public static final String PATH_WEB= "/app/web";

    public static final String PATH_QA= "/app/qaPage";

    /**
     * The detail route for the Q&A page uses the segment qaPageinfo, which differs from PATH_QA
     * only by that suffix.
     */
    public static final String PATH_QA_INFO= "/app/qaPageinfo";





    /**
     * /wlimlib/---   im模块标识
     */
    public static final String PATH_MY_CLIENTELE= "/wlimlib/myClientele";


    /**
     * Constants marked IM still use the same /wlimlib/ segment as the other IM-module routes; the
     * marker appears only in the Java name.
     */
    public static final String PATH_IM_MY_CLIENTELE_SEARCH= "/wlimlib/myClienteleSearch";



    public static final String PATH_COURSE_LIST= "/wlimlib/courseList";


    public static final String PATH_IM_COURSE_SEARCH= "/wlimlib/courseSearch";



    public static final String PATH_COURSE_DETAIL_LIST= "/wlimlib/courseDetailList";



    /**
     * These study data routes use snake_case segments, unlike the other IM routes.
     */
    public static final String PATH_STUDY_DATA_DIR= "/wlimlib/study_data_dir";



    public static final String PATH_STUDY_DATA_FILE= "/wlimlib/study_data_file";




    public static final String PATH_IM_STUDY_DATA_SEARCH= "/wlimlib/studyDataSearch";



    public static final String PATH_AT_MEMBER= "/wlimlib/atmember";



    public static final String PATH_MY_GROUP= "/wlimlib/myGroup";



    public static final String PATH_IM_SYSTEM_MSG= "/wlimlib/systemMsg";



    public static final String PATH_GROUP_INFO= "/wlimlib/groupInfo";



    public static final String PATH_IM_GROUP_NOTIFY= "/wlimlib/groupNotify";



    public static final String PATH_MY_GROUP_SEARCH= "/wlimlib/myGroupSearch";



    public static final String PATH_CHAT_USER_INFO= "/wlimlib/chatUserInfo";



    public static final String PATH_USER_INFO= "/wlimlib/userInfo";

    /**
     * The last IM route; the group of routes sets and views per-user information for chat
     * contacts.
     */
    public static final String PATH_SET_ALIAS= "/wlimlib/setAlias";



}
