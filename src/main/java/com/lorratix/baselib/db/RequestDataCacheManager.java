/*
 * Reads and writes cached response JSON, keyed by a string, in one SQLite table through a single
 * shared instance. Every public method is synchronized on that instance. Each one opens the
 * database from the helper, does its work inside a transaction and closes the database before
 * returning. insertCache only adds a key that is absent and updateCache only changes one that is
 * present, so a caller must check existence first to pick the right one.
 */
package com.lorratix.baselib.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.lorratix.baselib.constants.CacheColums;
import com.lorratix.baselib.constants.DBConstants;

public class RequestDataCacheManager {

    private Context context;
    private RequestDataDBHelper helper;
    public static RequestDataCacheManager sManager;

    private RequestDataCacheManager(Context context) {
        this.context = context;
        helper = new RequestDataDBHelper(context);
    }

    /**
     * The context of the first call creates the helper; contexts passed on later calls are ignored
     * and the same instance is returned.
     */
    public static RequestDataCacheManager getManager(Context context) {
        if (sManager == null) {
            synchronized (RequestDataCacheManager.class) {
                if (sManager == null) {
                    sManager = new RequestDataCacheManager(context);
                }
            }
        }
        return sManager;
    }

    /**
     * An empty or null key returns "" without opening the database, and a key with no row also
     * returns "". When several rows match, only the first row's jsonStr is read.
     */
    public synchronized String getDataByKey(String key) {
        String result = "";
        if (!TextUtils.isEmpty(key)) {
            SQLiteDatabase db = helper.getWritableDatabase();
            db.beginTransaction();
            Cursor cursor = db.query(DBConstants.CACHE_TABLE_NAME, null, CacheColums.URL_KEY + "=?", new String[]{key}, null, null, null);
            if (cursor.moveToFirst()) {
                result = cursor.getString(cursor.getColumnIndex(CacheColums.JSON_STR));
            }
            db.setTransactionSuccessful();
            db.endTransaction();
            cursor.close();
            db.close();
        }
        return result;
    }

    public synchronized boolean checkExistInCache(String key) {
        boolean isExist = false;
        SQLiteDatabase db = helper.getWritableDatabase();
        db.beginTransaction();
        Cursor cursor = db.query(DBConstants.CACHE_TABLE_NAME, null, CacheColums.URL_KEY + "=?", new String[]{key}, null, null, null);
        // A row exists if the cursor can move onto its first result.
        if (cursor.moveToNext()) isExist = true;

        db.setTransactionSuccessful();
        db.endTransaction();
        cursor.close();
        db.close();

        return isExist;
    }

    public synchronized void insertCache(String key, String value) {
        // The call silently writes nothing if the key or value is empty or the key already has a
        // row. The existence check is a reentrant synchronized call that opens and closes the
        // database before this method opens it again.
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value) && !checkExistInCache(key)) {
            SQLiteDatabase db = helper.getWritableDatabase();
            db.beginTransaction();
            db.insert(DBConstants.CACHE_TABLE_NAME, null, getContentValue(key, value));
            db.setTransactionSuccessful();
            db.endTransaction();
            db.close();
        }
    }

    public synchronized void updateCache(String key, String value) {
        // The call writes nothing if the key or value is empty or the key has no row; otherwise
        // every row with that key gets the new value.
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value) && checkExistInCache(key)) {
            SQLiteDatabase db = helper.getWritableDatabase();
            db.beginTransaction();
            db.update(DBConstants.CACHE_TABLE_NAME, getContentValue(key, value), CacheColums.URL_KEY + "=?", new String[]{key});
            db.setTransactionSuccessful();
            db.endTransaction();
            db.close();
        }
    }

    public synchronized void deleteCache(String key) {
        if (!TextUtils.isEmpty(key)) {
            SQLiteDatabase db = helper.getWritableDatabase();
            db.beginTransaction();
            // Removes every row with this key; a key with no rows changes nothing.
            db.delete(DBConstants.CACHE_TABLE_NAME, CacheColums.URL_KEY + "=?", new String[]{key});
            db.setTransactionSuccessful();
            db.endTransaction();
            db.close();
        }
    }

    /**
     * Only urlkey and jsonStr are set, so insertTime comes from the column default on insert and
     * is left unchanged by an update.
     */
    private ContentValues getContentValue(String key, String value) {
        ContentValues values = new ContentValues();
        values.put(CacheColums.URL_KEY, key);
        values.put(CacheColums.JSON_STR, value);

        return values;
    }
}
