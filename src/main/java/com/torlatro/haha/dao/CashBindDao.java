/*
 * Stores the current user's bound cash accounts in the cashbind table, reusing the generic Record
 * model. It keeps the bind count and the bind password flag in SharedPrefs in step with inserts,
 * refreshes and deletes. Reads, refreshes and default changes are scoped to SharedPrefs' own user
 * id. setDefault marks the one matching row as default and clears the rest.
 */
package com.torlatro.haha.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.app.model.detail.Record;
import com.torlatro.haha.util.SharedPrefs;

import java.util.ArrayList;

public class CashBindDao extends BaseDao {

    /**
     * Record fields map to columns as follows: code to remote_id, kind to user_id, label to
     * account, note to real_name, place to channel and count to is_default. fromCursor reads them
     * back by positions 0 to 6 in table order.
     */
    private static ContentValues toContentValues(Record record) {
        ContentValues values = new ContentValues();
        values.put("remote_id", record.code);
        values.put("user_id", record.kind);
        values.put("account", record.label);
        values.put("real_name", record.note);
        values.put("channel", record.place);
        values.put("is_default", record.count);
        return values;
    }

    private static Record fromCursor(Cursor c) {
        Record cashbind = new Record();
        cashbind.id = c.getInt(0);
        cashbind.kind = c.getInt(2);
        cashbind.code = c.getInt(1);
        cashbind.count = c.getInt(6);
        cashbind.label = c.getString(3);
        cashbind.note = c.getString(4);
        cashbind.place = c.getString(5);
        return cashbind;
    }

    public synchronized static ArrayList<Record> getList(Context context) {
        log("CashBindDao getList");
        SQLiteDatabase dh = DatabaseHelper.openReadable(context);
        Cursor cursor = dh.rawQuery(
                "SELECT * FROM cashbind WHERE " + "user_id = " + SharedPrefs.OwnUserConfig.getId(),
                null);
        // No rows yields null rather than an empty list, so callers must check for null.
        if (!cursor.moveToFirst()) {
            cursor.close();
            return null;
        }

        ArrayList<Record> bindRecords = new ArrayList<Record>();
        do {
            Record record = fromCursor(cursor);
            bindRecords.add(record);
        } while (cursor.moveToNext());

        cursor.close();
        return bindRecords;
    }

    public synchronized static void updateDefault(Context context, int id) {
        log("CashBindDao updateDefault");
        SQLiteDatabase db = DatabaseHelper.openWritable(context);
        setDefault(db, id);
    }

    public synchronized static void insert(Context context, Record record) {
        log("CashBindDao insert");
        SQLiteDatabase db = DatabaseHelper.openWritable(context);
        beginTransactionSafely(db);
        try {
            db.insert("cashbind", null, toContentValues(record));
            SharedPrefs.OwnUserConfig.setBindNum(SharedPrefs.OwnUserConfig.getBindNum() + 1);
            SharedPrefs.OwnUserConfig.setBindPassword(1);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Replaces all of the current user's rows with the given list in one transaction. For example,
     * three records leave three rows and a bind count of 3. A null list just clears the rows and
     * sets the count to 0.
     */
    public synchronized static void refresh(Context context, ArrayList<Record> list) {
        log("CashBindDao refresh");
        SQLiteDatabase db = DatabaseHelper.openWritable(context);
        beginTransactionSafely(db);
        try {
            db.delete("cashbind", "user_id=" + SharedPrefs.OwnUserConfig.getId(), null);
            if (list != null) {
                for (Record cashbind : list) {
                    db.insert("cashbind", null, toContentValues(cashbind));
                }
            }
            SharedPrefs.OwnUserConfig.setBindNum(list == null ? 0 : list.size());
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Sets is_default to 1 on the row whose remote_id equals id and to 0 on the user's other rows.
     * For example, rows 5 and 7 with id 7 end as 0 and 1. An id matching no row leaves the user
     * with no default.
     */
    static void setDefault(SQLiteDatabase db, int id) {
        String sql = "UPDATE cashbind SET is_default = CASE " + " WHEN remote_id = " + id
                + " THEN 1 " + " ELSE 0 " + " END " + " WHERE user_id = "
                + SharedPrefs.OwnUserConfig.getId();
        db.execSQL(sql);
    }

    public synchronized static Record getDefault(Context context) {
        log("CashBindDao getDefault");
        SQLiteDatabase dh = DatabaseHelper.openReadable(context);
        String table = "cashbind";
        String selection = "user_id= ? AND is_default=1";
        Cursor cusor = dh.query(table, null, selection,
                new String[] {
                    String.valueOf(SharedPrefs.OwnUserConfig.getId())
                }, null, null, null);
        // The finally block closes the cursor on both the empty path and the found path.
        try {
            if (!cusor.moveToFirst()) {
                return null;
            }
            return fromCursor(cusor);
        } finally {
            cusor.close();
        }
    }

    public synchronized static void delete(Context context, Record cashbind) {
        log("CashBindDao delete");
        SQLiteDatabase db = DatabaseHelper.openWritable(context);
        beginTransactionSafely(db);
        try {
            db.delete("cashbind", "remote_id=" + cashbind.code, null);
            SharedPrefs.OwnUserConfig.setBindNum(SharedPrefs.OwnUserConfig.getBindNum() - 1);
            // When the deleted record was the default, the row with the smallest remote_id in the
            // table becomes the new default; it is found by ordering on remote_id with a limit of
            // 1. If no rows remain, no default is set.
            if (cashbind.count == 1) {
                Cursor cursor = db.query("cashbind", new String[] {
                    "remote_id"
                }, null, null, null, null, "remote_id", "1");
                if (cursor.moveToFirst()) {
                    setDefault(db, cursor.getInt(0));
                }
                cursor.close();
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}
