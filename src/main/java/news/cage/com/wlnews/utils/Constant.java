/*
 * Gathers app-wide constants: two subject ids, five test section names each paired with
 * instruction text, integer module codes for list screens, fixed ids, the platform, device and app
 * type strings, guide version markers, and two area flags. All are public static values read
 * directly by other code.
 */
package news.cage.com.wlnews.utils;

public class Constant {
    public static final String SubjectType1 = "201607301639232601224301";
    public static final String SubjectType2 = "201609271721417481770429";

    /**
     * Each TestTypeN goes with TestContentTypeN of the same number, so the section name and its
     * instructions must stay aligned when either list changes.
     */
    public static final String TestType1 = "常识判断";
    public static final String TestType2 = "言语理解与表达";
    public static final String TestType3 = "资料分析";
    public static final String TestType4 = "数量关系";
    public static final String TestType5 = "判断推理";
    public static final String TestContentType1 = "根据题目要求，在四个选项中选出一个最恰当的答案。";
    public static final String TestContentType2 = "本部分包括表达与理解两方面的内容。请根据题目要求，在四个选项中选出一个最恰当的答案。";
    public static final String TestContentType3 = "所给出的图、表、文字或综合性资料均有若干个问题要你回答。你应根据资料提供的信息进行分析、比较、计算和判断处理。";
    public static final String TestContentType4 = "在这部分试题中，每道题呈现一段表述数字关系的文字，要求你迅速、准确地计算出答案。";
    public static final String TestContentType5 = "本部分包括图形推理、定义判断、类比推理与逻辑判断四种类型的试题。";

    /**
     * Codes run consecutively from 10001 to 10014 and then jump to 10021; a new module code must
     * not reuse any of these values.
     */
    public static final int MODEL_MY_ORDER = 10001;
    public static final int MODEL_MY_RECORD = 10002;
    public static final int MODEL_MY_COURSE = 10003;
    public static final int MODEL_MY_HANDOUTS = 10004;
    public static final int MODELE_COLLECT_SUBJECTS = 10005;
    public static final int MODEL_ERROR_LIST = 10006;
    public static final int MODEL_MESSAGE_LIST = 10007;
    public static final int MODEL_ANSWER_LIST = 10008;
    public static final int MODEL_HOT_ANSWER_LIST = 10009;
    public static final int MODEL_MY_ANSWER_LIST = 10010;
    public static final int MODEL_WEB_COMMNET_LIST = 10011;
    public static final int MODEL_ARTICAL_LIST = 10012;
    public static final int MODEL_TOPIC_LIST = 10013;
    public static final int MODEL_QUESTION_TICKET_LIST = 10014;
    public static final int MODLE_JOB_LIST = 10021;

    public static final String FREE_LESSON_ID = "201703131201518576196927";

    public static final String WX_APP_ID = "YOUR_WX_APP_ID";
    public static final String VOUCHER_NO_CHOICE = "voucher_no_choice";
    public static final String USER_DEFAULT = "201707191556171668901538";



    /**
     * Unlike its neighbours this field is not final, so any code can reassign it at runtime and
     * later readers see the new value.
     */
    public static String PLATFROM = "android";
    public static final String DEVEICE = "phone";
    public static final String APP_TYPE = "1";

    public static final String DEV_TOKEN = "dev_token";

    /**
     * Every guide version is the string "1"; they are strings, so comparisons against them must
     * use equals rather than numeric checks.
     */
    public static final String GUIDE_VERSION_HOME = "1";
    public static final String GUIDE_VERSION_PLAYER_LESSON = "1";
    public static final String GUIDE_VERSION_LESSON_PDF = "1";
    public static final String GUIDE_VERSION_LESSON_HANDOUTS = "1";
    public static final String GUIDE_VERSION_LESSON_CUSTOM_SERVICE = "1";
    public static final String GUIDE_VERSION_MINE = "1";
    public static final String GUIDE_VERSION_TEST = "1";


    /**
     * The two area flags differ only as "0" and "1" and are strings, not booleans.
     */
    public static final String NEEDENT_AREA   =   "0";
    public static final String NEEDE_AREA   =   "1";

}
