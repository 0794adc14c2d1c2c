/*
 * Name, version and table name of the SQLite database that caches server responses.
 */
package com.lorratix.baselib.constants;

public class DBConstants {
    public static final int CURRENT_DB_VERSION = 1;
    public static final String CACHE_DB_NAME = "server_data_cache.db";
    public static final String CACHE_TABLE_NAME = "server_data_cache_table";
}
