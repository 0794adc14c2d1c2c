/*
 * Holds the app's network and web addresses as public static String constants, with no methods or
 * state. Most values join the HTTPS base host with a path beginning with '/'. A separate message
 * host builds the chat addresses. A handful of other values are complete absolute addresses that
 * no host constant feeds, so moving a server means editing each of those values as well as the
 * host constants.
 */
package news.cage.com.wlnews;

/**
 * Only static constants live here, so code reads the fields directly instead of creating an
 * instance, though the default public constructor still exists.
 */
public class API {

    /**
     * Every appended path starts with '/', so this value must not end in one. Each joined constant
     * is a compile-time constant, so Java copies the joined text into every class that reads it;
     * after editing the host, rebuild all of them or they keep the old address.
     */
    public static final String BASE_API_NEW = "https://api.platform.sample.example";

    /*
         ------------------------------------------------ 各界接口 ------------------------------------------>
     */
    public static final String APP_INIT_UPLOAD = BASE_API_NEW + "/app/active";
    public static final String APP_INIT = BASE_API_NEW + "/initial";
    /**
     * The package download address a few lines below is absolute, so changing the base host does
     * not move it.
     */
    public static final String CHECK_VERSION = BASE_API_NEW + "/api/version/app/new";
    public static final String REGIST = BASE_API_NEW + "/user/register/by_phone";
    /**
     * Sits under /api/user, unlike registration under /user, so the two phone paths are not
     * siblings on the server.
     */
    public static final String SHARE_LOGIN_BIND_NEW = BASE_API_NEW + "/api/user/bind_phone";
    /**
     * Not derived from the base host, and it ends in '?', so it only works as a prefix with a
     * query string appended directly after it.
     */
    public static final String VIP_EXPLAIN = "http://h5.platform.sample.example/e/e?";
    //下载最新应用地址
    public static final String DOWNLOAD_APK = "http://apk.sample.example/android/app-release.apk";
    //用户使用协议
    public static final String USER_AGREEMENT_URL = "http://203.0.113.12:8080/api/static/upload/agreement.htm";
    //登陆
    public static final String LOGIN = BASE_API_NEW + "/user/login";
    //教学视频教程列表
    public static final String VIDEO_LIST = "http://test.api.platform.sample.example/api/course/top/list?page=1&page_count=20&pid=YOUR_PID&guid=YOUR_GUID&doc=1";
    //发送验证码
    public static final String GET_CODE = BASE_API_NEW + "/user/get/phone/verify_code";
    //上传图片接口
    public static final String UP_LOAD_PIC = "http://203.0.113.11/file/upload/";
    //更新帐号信息
    public static final String UPDATE_ACCOUNT_INFO = BASE_API_NEW + "/api/user/info/set";
    //第三方登陆
    public static final String SHARE_LOGIN = BASE_API_NEW + "/user/third/login";
    //获取科目信息列表
    public static final String GET_SUBJECT_COLLECTION = BASE_API_NEW + "/api/bskgk/user/my_item";
    //获取专业列表
    public static final String GET_LEVEL_LIST = BASE_API_NEW + "/subject/user/levels";
    //获取所有课程列表
    public static final String GET_LESSON_TYPE_ALL_LESSON = BASE_API_NEW + "/course/info/list";
    //获取科目列表
    public static final String GET_LESSON_TYPE = BASE_API_NEW + "/content/operation/list";
    //根据类别获取课程列表
    public static final String GET_LESSON_TYPE_LESSON = BASE_API_NEW + "/content/operation/list/by_category";
    //获取课程详情
    public static final String GET_COURSE_INFO = BASE_API_NEW + "/course/info/detail";
    //获取用户课程的购买状态
    public static final String GET_USER_LESSON_LIST_STATE = BASE_API_NEW + "/user/course/list/by_id";
    //创建定单
    public static final String CREAT_ORDER = "http://api.platform.sample.example/api/pay/order_id/create";
    //更新定单状态
    public static final String UPDATE_ORDER = "http://api.platform.sample.example/api/pay/order/update";
    //获取通知列表
    public static final String GET_NOTIFY_LIST = BASE_API_NEW + "/api/bskgk/message";
    //获取轮播图数据
    public static final String GET_PAGE_INFO = BASE_API_NEW + "/content/operation/list/by_page";
    //获取用户已购课程
    public static final String GET_MY_LESSON_LIST = BASE_API_NEW + "/api/bskgk/user/my_course";
    //获取近期听课
    public static final String GET_RECENT_LIST = BASE_API_NEW + "/api/bskgk/course/record";
    //添加近期听课记录
    public static final String ADD_VIDEO_RECORD = BASE_API_NEW + "/api/bskgk/course/record/add";
    //课程分享领取优惠卷
    public static final String UPLOAD_SHARE_COURCE_IMG = BASE_API_NEW + "/course/active/share/submit";
    //获取代金券
    public static final String GET_LESSON_VOUCHER = BASE_API_NEW + "/api/user/voucher";
    //获取文库列表
    public static final String GET_DISCOVERY_LIST_V5 = BASE_API_NEW + "/api/information/v5/article_list/by_category"; //发现 > 科目筛选

    /**
     * Shares its path with the by_category list just above. That one only adds a suffix, so
     * renaming this segment means editing both.
     */
    public static final String GET_DISCOVERY_INFOS_V5 = BASE_API_NEW + "/api/information/v5/article_list"; //发现 > 新闻

    public static final String GET_DISCOVERY_DETAIL = BASE_API_NEW + "/info/article/detail"; //发现 > 新闻详情

    public static final String GET_DISCOVERY_COMMENT_LIST = BASE_API_NEW + "/info/article/comment_list"; //发现 > 评论列表

    public static final String POST_DISCOVERY_COMMENT = BASE_API_NEW + "/info/article/comment/post"; //发现 > 发表评论

    public static final String POST_DISCOVERY_COLLECT = BASE_API_NEW + "/info/article/collect/post"; //发现 > 收藏

    public static final String POST_DISCOVERY_COLLECT_DELETE = BASE_API_NEW + "/info/article/collect/del"; //发现 > 删除收藏

    public static final String GET_MY_DISCOVERY_LIST = BASE_API_NEW + "/info/article/collect/list"; //发现 > 获取已收藏的列表

    public static final String GET_KEY_WORD_DISCOVERY_LIST = BASE_API_NEW + "/info/article/tag_list"; //发现 > 获取关键词列表

    public static final String GET_KEY_WORD = BASE_API_NEW + "/info/article/keywords"; //发现 > 获取所有关键词

    /**
     * Differs from the v5 article list by path (/info/list versus
     * /api/information/v5/article_list), so the two are separate endpoints.
     */
    public static final String GET_DISCOVERY_INFOS = BASE_API_NEW + "/info/list"; //发现 > 资讯列表

    public static final String POST_READ_STATE = BASE_API_NEW + "/info/article/read"; //发现 > 更新阅读状态


    //获取信息及专题列表
    public static final String GET_THEME_LIST = BASE_API_NEW + "/info/topics";

    /**
     * Belongs to the /info/article family like the discovery constants above, even though it is
     * declared among the topic addresses.
     */
    public static final String GET_DISCOVERY_LIST = BASE_API_NEW + "/info/article/category_list";

    /**
     * The top and full comment lists differ only by the /top segment before /comment_list.
     */
    public static final String GET_THEME_TOP_COMMENT_LIST = BASE_API_NEW + "/info/topic/top/comment_list"; //专题 > 置顶评论列表

    public static final String GET_THEME_ALL_COMMENT_LIST = BASE_API_NEW + "/info/topic/comment_list"; //专题 > 全部评论列表

    public static final String POST_THEME_COMMENT = BASE_API_NEW + "/info/topic/comment/post"; //专题 > 发表评论

    public static final String POST_THEME_LIKE_STATE = BASE_API_NEW + "/info/topic/comment_admire/post"; //专题 > 点击喜欢

    public static final String GET_THEME_INFO = BASE_API_NEW + "/info/topic_and_comments"; //专题 > 专题详情

    public static final String GET_USER_TOPIC_INFO = BASE_API_NEW + "/api/bskgk/subject/classify_info";//获取专业方向

    /**
     * This answer path and the paper result path below both end in /subject/paper/result, but only
     * this one has the /api/bskgk prefix. They are different endpoints and must not be merged.
     */
    public static final String POST_QUICK_TEST = BASE_API_NEW + "/api/bskgk/subject/paper/create"; //快速测试 >>  开始测试
    public static final String POST_QUICK_ANSWER = BASE_API_NEW + "/api/bskgk/subject/paper/result"; //快速测试 >>  快速测答案

    public static final String GET_PAPER_RESULT = BASE_API_NEW + "/subject/paper/result"; //考卷结果
    /**
     * The detail and answer addresses share /api/bskgk/subject/exam and differ only in the final
     * segment, detail versus result.
     */
    public static final String POST_TURE_TEST = BASE_API_NEW + "/api/bskgk/subject/exam/detail"; //真题上传的答案题目  获取详情
    public static final String POST_TURE_TEST_ANSWER = BASE_API_NEW + "/api/bskgk/subject/exam/result"; //真题上传的答案题目  提交答案

    public static final String GET_ERROR_LIST = BASE_API_NEW + "/api/bskgk/user/my_wrong_book"; //错题集

    public static final String ENDLESS_QUESTIONS = BASE_API_NEW + "/api/bskgk/subject/endless"; //无尽模式 >> 获取题目

    /**
     * Extends the endless question path with /paper/result, so the two must keep the same prefix.
     */
    public static final String ENDLESS_COMMIT = BASE_API_NEW + "/api/bskgk/subject/endless/paper/result"; //无尽模式 >> 提交答案

    public static final String SEARCH_INIT = BASE_API_NEW + "/subject/search/init"; //首页搜索 > 知识点筛选

    public static final String GET_SEARCH_RESULT = BASE_API_NEW + "/subject/search"; //首页搜索 > 搜索结果

    public static final String GET_SUBJECT_ANALYSIS = BASE_API_NEW + "/api/bskgk/subject/analysis"; //获取题目解析

    public static final String GET_USER_SPACE_INFO = BASE_API_NEW + "/subject/user/detail"; //获取用户个人中心信息

    public static final String GET_USER_EXAM = BASE_API_NEW + "/subject/user/home"; //获取用户对应方向考试历史数据

    /**
     * These discussion paths sit under /api/bskgk/v2/question. The hot list below is the
     * exception, using /api/question without the v2 prefix.
     */
    public static final String GET_COMMENT_LIST = BASE_API_NEW + "/api/bskgk/v2/question/review"; //讨论区 > 评论列表

    public static final String POST_COMMENT = BASE_API_NEW + "/api/bskgk/v2/question/comment"; //讨论区 > 发表评论

    public static final String GET_COMMENT_INFO = BASE_API_NEW + "/api/bskgk/v2/question/detail"; //讨论区 > 评论详情

    public static final String GET_NEWEST_QUESTION = BASE_API_NEW + "/api/bskgk/v2/question"; //讨论区 > 最新问题列表

    public static final String GET_HOT_QUESTION = BASE_API_NEW + "/api/question/hot_list";  //讨论区 > 热门问题列表

    public static final String GET_MY_QUESTION = BASE_API_NEW + "/api/bskgk/v2/question/my_question_new";  //讨论区 > 我的问题列表

    public static final String GET_TURE_SUBJECT_INFO = BASE_API_NEW + "/api/bskgk/subject/exam/brief"; //真题 > 获取科目简介

    public static final String POST_COLLENCTION = BASE_API_NEW + "/api/bskgk/collect"; //科目 > 收藏、喜欢科目

    public static final String GET_COLLECTION_STATE = BASE_API_NEW + "/api/bskgk/collect/status"; //科目 > 获取收藏状态

    public static final String GET_HANDOUTS_LIST = BASE_API_NEW + "/api/bskgk/v2/course/my_handouts"; //科目 > 获取讲义列表

    public static final String FEEBACK = BASE_API_NEW + "/api/bskgk/feeback"; //APP反馈

    public static final String GET_MY_SIMULATE_LIST = BASE_API_NEW + "/api/bskgk/v2/exam/practice/mine"; //我的模拟列表

    public static final String GET_SIMULATE_LIST = BASE_API_NEW + "/api/bskgk/v2/exam/practice"; //模拟列表

    public static final String JOIN_SIMULATE_TEST = BASE_API_NEW + "/api/bskgk/v2/exam/practice/join"; //加入模拟组队

    public static final String GET_ORDER_LIST = BASE_API_NEW + "/api/bskgk/user/my_order"; //历史订单

    public static final String GET_QQ_GROUP_INFO = BASE_API_NEW + "/api/bskgk/qq_group/key"; //获取QQ群信息

    public static final String GET_SUBJECT_LIST = BASE_API_NEW + "/api/bskgk/subject/exam"; //获取题目列表

    public static final String REFRESH_NOTIFY_STATUS = BASE_API_NEW + "/api/bskgk/message/status/update"; //更新消息状态

    public static final String POST_ADD_VOUCHER = BASE_API_NEW + "/user/recieve/voucher"; //添加优惠卷

    /**
     * Differs from the account-info setter declared earlier only by the missing /api prefix
     * (/user/info/set versus /api/user/info/set).
     */
    public static final String UPDATE_USER_INFO = BASE_API_NEW + "/user/info/set"; //更改用户信息

    public static final String UNREAD_MSG_API = BASE_API_NEW + "/api/bskgk/message/unread_num"; //未读消息数


    public static final String ORDER_VOUCHER = BASE_API_NEW + "/order/course/user/voucher"; //订单使用代金卷

    public static final String LIVE_STATUS = BASE_API_NEW + "/api/bskgk/video/live_status"; //直播状态

    public static final String WEEKLY_RANK = BASE_API_NEW + "/user/subjects/week/rank"; //周榜

    /**
     * Uses the /stat_api prefix, unlike the /api and /user paths around it.
     */
    public static final String UPLOAD_USER_LAUNCH = BASE_API_NEW + "/stat_api/open_app";

    public static final String REGIST_LESSON = BASE_API_NEW + "/api/bskgk/course/subscribe"; //报名

    public static final String GET_LESSON_VIDEOS = BASE_API_NEW + "/course/chapter/vip/videos"; //获取课程视频

    public static final String UPDATE_LESSON_STAR = BASE_API_NEW + "/api/bskgk/course/evaluate"; // 课程评论

    public static final String UPDATE_PWD = BASE_API_NEW + "/user/password/reset"; // 忘记密码

    /**
     * An absolute address ending in '/', so a relative image path is appended straight after it.
     * It is not tied to the base host.
     */
    public static final String IMG_URL = "http://203.0.113.10/";

    public static final String POST_REALASE = BASE_API_NEW + "/api/bskgk/v2/question/release";

    public static final String HOME_POP = BASE_API_NEW + "/home/popup"; // 首页弹窗

    /**
     * 消息接口
     */
    public static final String MSG_HOST = " http://api.msg.platform.sample.example";

    /**
     * Both chat addresses join the message host declared just above instead of the base host, so
     * they follow that value alone.
     */
    public static final String GET_LESSON_CHAT_LIST = MSG_HOST + "/api/bskgk/chat";

    public static final String POST_CHAT_INFO = MSG_HOST + "/api/bskgk/chat/release";

    /**
     * A complete absolute page address that neither host constant builds.
     */
    public static final String MY_BALANCE = "http://h5.sample.example/applandingpage/balance";

    /**
     * The job-bank addresses come in province and nation pairs. Each pair pairs a department list
     * with a job list by_department, so keep both parts of a pair on the same v6 path.
     */
    public static final String GET_JOB_STORE_CITY_LIST = BASE_API_NEW+"/api/jobbank/v6/province/department_list"; //获取省市岗位

    public static final String GET_JOB_STORE_NATION_LIST = BASE_API_NEW+"/api/jobbank/v6/nation/department_list"; //国内外获取岗位

    public static final String GET_JOB_DETAIL_CITY_LIST = BASE_API_NEW+"/api/jobbank/v6/province/job_list/by_department"; //省市岗位下的职位

    public static final String GET_JOB_DETAIL_NATION_LIST = BASE_API_NEW+"/api/jobbank/v6/nation/job_list/by_department"; //国内外岗位下的职位

    public static final String ADD_ADDRESS = BASE_API_NEW+"/api/bskgk/order/address/add";

    public static final String POST_COURSE_SHARE = BASE_API_NEW+"/course/share/submit";

    /**
     * Built from the base host, while the order create and update addresses are absolute. Changing
     * the base moves this payment callback but not those two.
     */
    public static final String NOTIFY_URL = BASE_API_NEW+"/api/pay/beencloud/notify"; //返回服务器支付结果使用

}
