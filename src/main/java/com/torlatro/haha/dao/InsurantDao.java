/*
 * Stores a user's insurants in the insurant table and uses default_flag to mark which one is the
 * default. Public methods that take a Context open the shared database through DatabaseHelper.
 * refresh replaces an owner's whole set, and the delete and refresh paths wrap their steps in a
 * transaction, so a failure rolls back every step. The default lookup and the flag update take the
 * owner id from the signed-in user in SharedPrefs rather than from a parameter.
 */
package com.torlatro.haha.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.app.model.detail.Insurant;
import com.torlatro.haha.util.SharedPrefs;

import java.util.ArrayList;

public class InsurantDao extends BaseDao {

	private static ContentValues toContentValues(Insurant insurant) {
		ContentValues values = new ContentValues();
		values.put("remote_id", insurant.remoteId);
		values.put("name", insurant.name);
		values.put("identityCard", insurant.identityCard);
		values.put("default_flag", insurant.defaultFlag);
		values.put("owner_id", insurant.ownerId);
		return values;
	}

	public static Insurant getDefaultInsurant(Context context) {
		log("InsurantDao getDefaultInsurant");
		// Returns the first row with default_flag 1 for the current user, or null when no row is
		// flagged.
		Cursor c = DatabaseHelper.openReadable(context).query("insurant", null,
				"owner_id=? AND default_flag=?",
				new String[] { String.valueOf(SharedPrefs.OwnUserConfig.getId()),
						"1" }, null, null, null);
		Insurant insurant = c.moveToFirst() ? fromCursor(c) : null;
		c.close();
		return insurant;
	}

	/**
	 * Positions follow the insurant CREATE TABLE order, because callers read every column (SELECT
	 * * or a null column list).
	 */
	private static Insurant fromCursor(Cursor cursor) {
		Insurant insurant = new Insurant();
		insurant.id = cursor.getInt(0);
		insurant.remoteId = cursor.getInt(1);
		insurant.name = cursor.getString(2);
		insurant.identityCard = cursor.getString(3);
		insurant.defaultFlag = cursor.getInt(4);
		insurant.ownerId = cursor.getInt(5);
		return insurant;
	}

	public static synchronized ArrayList<Insurant> getListsByUserId(
			Context context, int userId) {
		log("InsurantDao getListsByUserId");
		return queryListsByUserId(DatabaseHelper.openReadable(context), userId);
	}

	static ArrayList<Insurant> queryListsByUserId(SQLiteDatabase db, int userId) {
		log("--------getListsByUserId begin--------");
		// Stays null when no row matches, so callers get null rather than an empty list.
		ArrayList<Insurant> lists = null;
		String selectSQL = "SELECT * FROM insurant WHERE owner_id = " + userId;
		log(selectSQL);

		Cursor c = db.rawQuery(selectSQL, null);
		if (c.moveToFirst()) {
			lists = new ArrayList<Insurant>(c.getCount());
			do {
				lists.add(fromCursor(c));
			} while (c.moveToNext());
			c.close();
			log("--------getListsByUserId end--------");
		} else {
			c.close();
		}
		return lists;
	}

	public static synchronized void deleteInsurant(Context context, int remoteId,
			int defaultId) {
		log("InsurantDao deleteInsurant");
		SQLiteDatabase sqlite = DatabaseHelper.openWritable(context);
		// The delete and the new default are committed together. defaultId is compared with
		// remote_id, and if it matches no remaining row, every insurant of the current user ends
		// up unflagged.
		beginTransactionSafely(sqlite);
		try {
			sqlite.delete("insurant", "remote_id=?",new String[]{String.valueOf(remoteId)});
			updateDefaultFlag(sqlite, defaultId);
			sqlite.setTransactionSuccessful();
		} finally {
			sqlite.endTransaction();
		}
	}

	public static synchronized void insert(Context context, Insurant insurant) {
		log("InsurantDao insert");
		insertRow(DatabaseHelper.openWritable(context), insurant);
	}

	public static void refreshInsurant(Context context,
			ArrayList<Insurant> Insurants) {
		log("InsurantDao refreshInsurant");
		SQLiteDatabase db = DatabaseHelper.openWritable(context);
		beginTransactionSafely(db);
		try {
			// refresh is synchronized on the class, so concurrent refreshes run one after another,
			// while the transaction here covers refresh's delete and inserts.
			refresh(db, SharedPrefs.OwnUserConfig.getId(), Insurants);
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}

	public static synchronized void refresh(SQLiteDatabase db, int userId,
			ArrayList<Insurant> Insurants) {
		log("InsurantDao refresh");
		// Removes every row of the owner first, then inserts the given list, overwriting ownerId
		// on each passed object; a null list just clears the owner's rows.
		deleteByOwner(db, userId);
		if (Insurants != null) {
			for (Insurant Insurant : Insurants) {
				Insurant.ownerId = userId;
				// remote_id is unique with no conflict clause, so a duplicate remote_id makes
				// SQLiteDatabase.insert return -1, and that insurant is skipped without an
				// exception.
				insertRow(db, Insurant);
			}
		}
	}

	static void insertRow(SQLiteDatabase db, Insurant insurant) {
		db.insert("insurant", null, toContentValues(insurant));
	}
	
	public static synchronized void changeDefaultInsurant(Context context,
			int insurantId) {
		log("InsurantDao changeDefaultInsurant");
		updateDefaultFlag(DatabaseHelper.openWritable(context), insurantId);
	}

	static void updateDefaultFlag(SQLiteDatabase db, int insurantId) {
		// One statement sets default_flag to 1 on the row whose remote_id equals insurantId and to
		// 0 on every other row of the current user. For example, rows with remote ids 5, 8 and 9
		// and insurantId 8 end up flagged 0, 1 and 0.
		db.execSQL("UPDATE insurant SET default_flag = ( CASE WHEN remote_id="
				+ insurantId + " THEN 1 ELSE 0 END ) where owner_id = "
				+ SharedPrefs.OwnUserConfig.getId());
	}

	private static void deleteByOwner(SQLiteDatabase db, int ownerId) {
		db.delete("insurant", "owner_id= ?",
				new String[] { String.valueOf(ownerId) });
	}
}
