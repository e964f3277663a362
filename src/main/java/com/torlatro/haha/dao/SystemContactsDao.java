/*
 * Mirrors the phone's address book into a local SQLite table named system_contacts and tracks a
 * per-mobile status there. loadSystemContacts reads name and number pairs from the Android
 * contacts provider into caller lists, and insertContacts stores such pairs. getPendingMobiles
 * returns the mobiles whose status is -1, and updateStatus and updateStatuses write status values
 * keyed by mobile. Every method is static and synchronized, so calls into this class run one at a
 * time.
 */
package com.torlatro.haha.dao;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.provider.ContactsContract;
import android.text.TextUtils;

import com.app.model.Pair;
import com.app.model.detail.Option;
import com.app.model.detail.User;

import java.util.ArrayList;

public class SystemContactsDao extends BaseDao {

	/**
	 * Columns are read by position (0 id, 1 mobile, 2 name, 3 status), which relies on the table's
	 * column order because getAllContacts queries with a null projection.
	 */
	private static Option readRecord(Cursor c) {
		Option option = new Option();
		option.id = c.getInt(0);
		option.name = c.getString(2); // name
		option.code = c.getString(1); // mobile
		option.status = c.getInt(3);
		return option;
	}

	/**
	 * 根据手机号码获取联系人名字
	 */
	public synchronized static String getNameByMobile(Context context,
			String mobile) {
		SQLiteDatabase db = DatabaseHelper.openReadable(context);
		Cursor c = db.query("system_contacts",
				new String[] { "name" },
				"mobile=?",
				new String[] { mobile }, null, null, null);
		try {
			// Only the first matching row is used, and null is returned when no row has that
			// mobile.
			if (c.moveToFirst()) {
				return c.getString(0);
			}
		} finally {
			c.close();
		}
		return null;
	}

	/**
	 * 获取手机中的联系人
	 */
	public synchronized static ArrayList<Option> getAllContacts(Context context) {
		SQLiteDatabase db = DatabaseHelper.openReadable(context);
		Cursor c = db.query("system_contacts", null, null, null,
				null, null, null);
		try {
			// An empty table yields null rather than an empty list, so callers must check for
			// null.
			if (c.moveToFirst()) {
				ArrayList<Option> users = new ArrayList<Option>(c.getCount());
				do {
					users.add(readRecord(c));
				} while (c.moveToNext());
				return users;
			}
		} finally {
			c.close();
		}
		return null;
	}

	/**
	 * 单独更新联系人状态
	 */
	public synchronized static void updateStatus(Context context, Option option) {
		SQLiteDatabase db = DatabaseHelper.openWritable(context);
		SQLiteStatement statement = db
				.compileStatement("UPDATE system_contacts set status = ? where mobile = ?");
		statement.bindLong(1, (long) option.status);
		// The mobile in option.code is the match key, and if no row matches, nothing changes.
		statement.bindString(2, option.code);

		statement.execute();
		statement.close();
	}

	/**
	 * 更新联系人与客户端的绑定状态
	 */
	public synchronized static void updateStatuses(Context context,
			ArrayList<Pair<String, User>> pairs) {
		// A null or empty list returns before the database is opened.
		if (pairs == null || pairs.isEmpty()) {
			return;
		}
		SQLiteDatabase db = DatabaseHelper.openWritable(context);
		// All updates share one transaction, so an exception skips setTransactionSuccessful and
		// endTransaction rolls every update back.
		beginTransactionSafely(db);
		try {
			SQLiteStatement statement = db
					.compileStatement("UPDATE system_contacts set status = ? where mobile = ?");
			for (Pair<String, User> pair : pairs) {
				statement.clearBindings();
				// A pair with a User sets status 1 and one without sets 0, so ("mobile", null)
				// stores 0.
				statement.bindLong(1, pair.getSecond() == null ? 0 : 1);
				statement.bindString(2, pair.getFirst());
				statement.execute();
			}
			statement.close();
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}

	/**
	 * Appends to both lists in step, so names index i always matches mobiless index i, and the
	 * lists are never cleared first.
	 */
	public static synchronized void loadSystemContacts(Context context, ArrayList<String > names,ArrayList<String> mobiless)
	{
		ContentResolver resolver = context.getContentResolver();
		String[] projection = new String[] {
                ContactsContract.CommonDataKinds.Phone.NUMBER,
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone._ID,
                ContactsContract.CommonDataKinds.Phone.SORT_KEY_PRIMARY };

        // Rows arrive ordered by the localized sort key, and a null cursor leaves both lists
        // unchanged.
        Cursor phoneCursor = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection, null, null,
                "sort_key COLLATE LOCALIZED asc");

        if (phoneCursor != null) {
            if (phoneCursor.moveToFirst()) {
                do {

                    String phoneNumber = phoneCursor.getString(phoneCursor
                            .getColumnIndex(projection[0]));
                    if (!TextUtils.isEmpty(phoneNumber))
                        phoneNumber = phoneNumber.replaceAll("\\W+", "");
                    String contactName = phoneCursor.getString(phoneCursor
                            .getColumnIndex(projection[1]));


                    // Rows with an empty cleaned number or name are skipped, and continue in a
                    // do-while still runs moveToNext, so the loop advances.
                    if (TextUtils.isEmpty(phoneNumber)
                            || TextUtils.isEmpty(contactName))
                    {
                        continue;
                    }
                    names.add(contactName);
                    mobiless.add(phoneNumber);
                } while (phoneCursor.moveToNext());
            }

            phoneCursor.close();
        }
	}
	
	
	
	public static synchronized void insertContacts(Context context, String[] names, String[] mobiles) {
		// Arrays must be non-null and equal in length, or nothing is inserted.
		if(mobiles==null ||  names==null || mobiles.length!=names.length)
		{
			return ;
		}
		SQLiteDatabase db = DatabaseHelper.openWritable(context);
		beginTransactionSafely(db);
		
		SQLiteStatement statement = db
				.compileStatement("INSERT OR IGNORE INTO system_contacts (mobile,name) VALUES (?,?)");
		try {
			for (int i=0;i<mobiles.length;i++) {
				statement.clearBindings();
				statement.bindString(1, mobiles[i]);
				statement.bindString(2, names[i]);
				statement.executeInsert();
			}
			
			statement.close();
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	
	}
	
	/**
	 * 获取待注册的联系人手机号码
	 */
	public static synchronized String[] getPendingMobiles(Context context) {
		
		SQLiteDatabase db = DatabaseHelper.openReadable(context);
		beginTransactionSafely(db);
		
		
		String[] pendingMobiles= null;
		try {
			// The query for status -1 runs inside a transaction that is committed after the cursor
			// closes.
			Cursor c=db.query("system_contacts", new String[]{"mobile"},  "status=?",new String[]{String.valueOf("-1")}, null, null, null);
			// When no row matches, pendingMobiles stays null, so callers get null rather than an
			// empty array.
			if(c.moveToFirst()){
				pendingMobiles=new String[c.getCount()];
				int index=0;
				do {
					pendingMobiles[index++]=c.getString(0);
				} while (c.moveToNext());
			}
			c.close();
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
		return pendingMobiles;
	}
}
