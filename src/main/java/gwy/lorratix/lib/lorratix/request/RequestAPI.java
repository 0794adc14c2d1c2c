package gwy.lorratix.lib.lorratix.request;

/**
 * 请求服务的接口URL
 */
public class RequestAPI {

	/**
	 * BASE API
	 */
	public static final String BASE_API = "https://api.study-portal.example";
	
	/**
	 * 应用初始化信息
	 */
	public static final String APP_INIT = BASE_API + "/initial";
	
	/**
	 * 上传服务-根地址
	 */
	public static final String UPLOAD_HOST = "https://stat.api.study-portal.example";

    /**
     * 获取登录session code
     */
    public static final String GET_ACCOUNT_SESSION_CODE = BASE_API+"/api/user/check/session";
    /**
     * 创建新的session code
     */
    public static final String CREAT_ACCOUNT_SESSION_CODE = BASE_API+"/api/user/get/session";

}
