/*
 * Shared DAO helpers: cursor readers that fall back to a default instead of failing, and a
 * transaction starter that adapts to the platform version.
 */
package com.torlatro.haha.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;

public class BaseDao {

    protected static void log(String msg) {
    }

    protected static int getIntOrDefault(Cursor cursor, int columnIndex, int defaultValue) {
        int result = defaultValue;
        try {
            if (!cursor.isNull(columnIndex)) {
                result = cursor.getInt(columnIndex);
            }
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * Returns the default when the column is NULL or reading fails. An empty string, or any text
     * equal to null after trimming and lowercasing, becomes null. So " NULL " gives null, while
     * "abc" is returned as is.
     */
    protected static String getStringOrNull(Cursor cursor, int columnIndex, String defaultValue) {
        String result = defaultValue;
        try {
            if (!cursor.isNull(columnIndex)) {
                String t_result = cursor.getString(columnIndex);
                result = com.google.common.base.Strings.emptyToNull(t_result);
                if(result != null){
                    if("null".equals(result.trim().toLowerCase())) {
                        return null;
                    }
                }

            }
        } catch (Exception e) {
        }
        return result;
    }

    protected static void beginTransactionSafely(SQLiteDatabase db){
        if(android.os.Build.VERSION.SDK_INT>=Build.VERSION_CODES.HONEYCOMB){
            db.beginTransactionNonExclusive();
        }else{
            db.beginTransaction();
        }
    }
}
