/*
 * Response status codes and the timestamp parameter key that HttpSignUtils reads.
 */
package com.lorratix.baselib.constants;

public class NetStatusCode {

	/**
	 * REQUEST_OK is a String because server codes are compared as text, while the other codes are
	 * ints.
	 */
	public static final String REQUEST_OK = "200";
	public static final int MULTI_ACCOUNT_LOGIN = 100;
	public static final int PARAMS_ERROR = 400;
	public static final int SERVER_ERROR = 500;
	public static final int OTHER_ERROR = 0;

	public static final String TIME = "_t_";
}
