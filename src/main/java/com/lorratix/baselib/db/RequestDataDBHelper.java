/*
 * Creates the cache database file and its table the first time it is opened, using the name and
 * version from DBConstants.
 */
package com.lorratix.baselib.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lorratix.baselib.constants.CacheColums;
import com.lorratix.baselib.constants.DBConstants;

public class RequestDataDBHelper extends SQLiteOpenHelper {

    /**
     * urlkey and jsonStr are plain text with no primary key or unique constraint. insertTime is
     * filled by SQLite with the current timestamp when a row is inserted.
     */
    public static final String CREATE_CACHE_TABLE = "create table if not exists "+ DBConstants.CACHE_TABLE_NAME+" (" +
            ""+ CacheColums.URL_KEY+" text, "+ CacheColums.JSON_STR+" text," +
            "insertTime TimeStamp NOT NULL DEFAULT CURRENT_TIMESTAMP )";

    public RequestDataDBHelper(Context context) {
        super(context, DBConstants.CACHE_DB_NAME,null, DBConstants.CURRENT_DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // Runs only when the database file is first created; "if not exists" keeps the statement
        // from failing if the table is already there.
        sqLiteDatabase.execSQL(CREATE_CACHE_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
    }
}
