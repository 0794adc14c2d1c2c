/*
 * Column names of the response cache table, shared by schema and queries.
 */
package com.lorratix.baselib.constants;

public class CacheColums {
    public static final String URL_KEY = "urlkey";
    public static final String JSON_STR = "jsonStr";

}
