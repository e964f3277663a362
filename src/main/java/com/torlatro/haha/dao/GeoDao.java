/*
 * Reads and writes rows of the geo table, where the type column tells kinds of address apart and
 * parent_id ties each row to an owner. Public synchronized methods take a Context, open the shared
 * database through DatabaseHelper and call package-level helpers that take an SQLiteDatabase, so
 * other code can call those helpers inside its own transaction. updateUserGeos is one such helper
 * and syncs a user's home address (type 2) and work address (type 1). toContentValues maps a Geo
 * to a row, and fromCursor maps a row back by column position. History (type 6) and hot lists
 * (types 4 and 5) are read for the current user id from SharedPrefs.
 */
package com.torlatro.haha.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.app.model.detail.Geo;
import com.app.model.detail.User;
import com.torlatro.haha.util.SharedPrefs;

import java.util.ArrayList;
import java.util.Collections;

public class GeoDao extends BaseDao {

	/**
	 * Leaves out _id, so an insert gets a fresh key and an update keeps the row's existing key.
	 */
	private static ContentValues toContentValues(Geo geo) {
		ContentValues values = new ContentValues();
		values.put("lat", geo.lat);
		values.put("lng", geo.lng);
		values.put("address", geo.address);
		values.put("district", geo.district);
		values.put("city", geo.city);
		values.put("province", geo.province);
		values.put("poi", geo.poi);
		values.put("remote_id", geo.remoteId);
		values.put("parent_id", geo.parentId);
		values.put("type", geo.type);
		return values;
	}

	/**
	 * 查询当前有效帐号的公司地址信息
	 * 
	 * @param context
	 * @return
	 */
	public static synchronized Geo getOrgGeo(Context context, int userId) {
		return queryOrgGeo(DatabaseHelper.openReadable(context), userId);
	}

	/**
	 * Positions follow the geo CREATE TABLE order under SELECT *: type is column 8, remote_id 9
	 * and parent_id 10, which is why the last three reads are out of order.
	 */
	private static Geo fromCursor(Cursor c) {
		Geo geo = new Geo();
		geo.id = c.getInt(0);
		geo.lat = c.getDouble(1);
		geo.lng = c.getDouble(2);
		geo.address = c.getString(3);
		geo.district = getStringOrNull(c, 4, null);
		geo.city = getStringOrNull(c, 5, null);
		geo.province = getStringOrNull(c, 6, null);
		geo.poi = getStringOrNull(c, 7, null);
		geo.remoteId = getIntOrDefault(c, 9, 0);
		geo.parentId = c.getInt(10);
		geo.type = c.getInt(8);
		return geo;
	}

	/**
	 * 查询当前有效帐号的公司地址信息
	 * 
	 * @param db
	 * @return
	 */
	static Geo queryOrgGeo(SQLiteDatabase db, int userId) {
		log("--------getOrgGeo begin--------");
		Geo result = null;
		// Type 1 selects the work address; userId is concatenated straight into the SQL.
		String selectSQL = "SELECT * FROM geo WHERE parent_id = " + userId
				+ " AND type = 1";
		log(selectSQL);

		Cursor c = db.rawQuery(selectSQL, null);

		if (c.moveToFirst()) {
			// The geo unique key includes the coordinates, so the schema allows a second type 1
			// row for the same user; this check makes that case throw instead of quietly returning
			// one row.
			if (c.getCount() > 1) {
				throw new RuntimeException("数据出错，当前有效帐号 " + userId
						+ " 的公司地址信息数目大于 1 ");
			}
			result = fromCursor(c);
			c.close();
			log("--------getOrgGeo end--------");
		} else {
			c.close();
		}

		return result;
	}

	private static ArrayList<Geo> queryGeos(Context context, int type,
			int parentId) {
		SQLiteDatabase db = DatabaseHelper.openReadable(context);
		String selectSQL = "SELECT * FROM geo WHERE type=" + type
				+ " AND parent_id=" + parentId;
		log(selectSQL);

		final ArrayList<Geo> geos = new ArrayList<Geo>();
		Cursor c = db.rawQuery(selectSQL, null);
		// When no row matches, an empty list is returned, not null.
		if (!c.moveToFirst()) {
			c.close();
			return geos;
		}

		do {
			Geo geo = fromCursor(c);
			geos.add(geo);
		} while (c.moveToNext());
		c.close();

		return geos;
	}

	static void deleteByTypeAndParent(SQLiteDatabase db, int type,
			int parentId) {
		db.delete("geo", "type=? AND parent_id=?",
				new String[] { String.valueOf(type), String.valueOf(parentId) });
	}

	/**
	 * 查询当前有效帐号的家庭地址信息
	 * 
	 * @param context
	 * @return
	 */
	public static synchronized Geo getHomeGeo(Context context, int userId) {
		return queryHomeGeo(DatabaseHelper.openReadable(context), userId);
	}

	static Geo queryHomeGeo(SQLiteDatabase db, int userId) {
		log("--------getHomeGeo begin--------");
		Geo result = null;
		String selectSQL = "SELECT * FROM geo WHERE parent_id = " + userId
				+ " AND type = 2";
		log(selectSQL);

		Cursor c = db.rawQuery(selectSQL, null);

		if (c.moveToFirst()) {
			if (c.getCount() > 1) {
				throw new RuntimeException("数据出错，当前有效帐号 " + userId
						+ " 的家庭地址信息数目大于 1 ");
			}
			result = fromCursor(c);
			c.close();
			log("--------getHomeGeo end--------");
		} else {
			c.close();
		}

		return result;
	}

	/**
	 * 获取历史地址
	 * 
	 * @return
	 */
	public static synchronized ArrayList<Geo> getHistoryLocations(
			Context context) {
		log("GeoDao getHistoryLocations");
		// type 6 holds the history locations
		ArrayList<Geo> geos = queryGeos(context, 6,
				SharedPrefs.OwnUserConfig.getId());
		// Reverses the order the cursor returned the rows in before trimming.
		Collections.reverse(geos);
		// Keeps the first 10 entries and deletes the rest from the table. With 13 rows, entries 10
		// to 12 are deleted one at a time, outside any transaction, and the first 10 are returned
		// as a new list.
		if (geos.size() > 10) {
			for (int i = 10, size = geos.size(); i < size; ++i) {
				deleteById(context, geos.get(i).id);
			}
			geos = new ArrayList<Geo>(geos.subList(0, 10));
		}
		return geos;
	}

	static void update(SQLiteDatabase db, Geo geo) {
		// Matches on geo.id, so the caller must set it to an existing row's _id; syncGeo does this
		// by copying the stored row's id.
		db.update("geo", toContentValues(geo), "_id=" + geo.id, null);
	}

	public static synchronized void deleteById(Context context, int id) {
		deleteRow(DatabaseHelper.openWritable(context), id);
	}

	/**
	 * 删除历史地址信息
	 * 
	 * @param context
	 */
	public static synchronized void deleteHistoryLocations(Context context) {
		log("GeoDao deleteHistoryLocations");
		deleteByTypeAndParent(DatabaseHelper.openWritable(context),
				6, SharedPrefs.OwnUserConfig.getId());
	}

	static void deleteRow(SQLiteDatabase db, int id) {
		log("GeoDao delete");
		db.delete("geo", "_id = " + id, null);
	}

	/**
	 * 取到我的第一页热门学校,热门小区
	 * 
	 * @return
	 */
	public static synchronized ArrayList<Geo> getHotLocations(Context context,
			int type) {
		log("GeoDao getHotLocations");
		// Type 0 maps to stored type 4, and any other value maps to 5.
		return queryGeos(context, type == 0 ? 4
				: 5, SharedPrefs.OwnUserConfig.getId());
	}

	static void insertRow(SQLiteDatabase db, Geo geo) {
		db.insert("geo", null, toContentValues(geo));
	}

	public static synchronized void insert(Context context, Geo geo) {
		log("GeoDao insert");
		insertRow(DatabaseHelper.openWritable(context), geo);
	}

	/**
	 * 存储热门小区.....
	 * 
	 * @param context
	 * @param geos
	 */
	public static synchronized void saveHotLocations(Context context,
			int parentId, int type, ArrayList<Geo> geos) {
		log("GeoDao saveHotLocations");
		SQLiteDatabase db = DatabaseHelper.openWritable(context);
		beginTransactionSafely(db);
		try {
			// The delete of the old set and the insert of the new one share one transaction, so a
			// failure leaves the previous list in place. Each geo is inserted with its own type
			// and parent_id, so a later save clears it only if those match the mapped type and
			// parentId.
			deleteByTypeAndParent(db, type == 0 ? 4
					: 5, parentId);
			if (geos != null) {
				for (Geo geo : geos) {
					insertRow(db, geo);
				}
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}

	/**
	 * Brings one stored address in line with the wanted one: no old row and a new geo inserts it;
	 * an old row and a new geo updates the old row in place, copying oldGeo.id onto newGeo; an old
	 * row and null deletes it; both null does nothing.
	 */
	static void syncGeo(SQLiteDatabase db, Geo oldGeo, Geo newGeo) {
		if (oldGeo == null) {
			if (newGeo != null) {
				insertRow(db, newGeo);
			}
		} else {
			if (newGeo != null) {
				newGeo.id = oldGeo.id;
				update(db, newGeo);
			} else {
				deleteRow(db, oldGeo.id);
			}
		}
	}

	/**
	 * 修改或者添加用户的 家庭地址 和 工作地址 信息
	 * 
	 * @param db
	 * @param user
	 */
	static void updateUserGeos(SQLiteDatabase db, User user) {
		// Each query throws if the user has more than one row of that type; the caller passes db
		// so this can run inside its transaction.
		syncGeo(db, queryHomeGeo(db, user.userId), user.homeGeo);
		syncGeo(db, queryOrgGeo(db, user.userId), user.workGeo);
	}
}
