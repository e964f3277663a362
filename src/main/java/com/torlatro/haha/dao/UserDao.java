/*
 * Reads and writes user rows in the local SQLite user table, joining user_relation for contact and
 * blacklist views and taking own-user state from OwnUserConfig. Read paths build each User through
 * cursorToUser, which maps columns by position, plus readContactFields when the query joins
 * user_relation. Write paths either upsert a few columns through insertOrUpdateUser or saveUser,
 * or replace whole rows with insertWithOnConflict, mostly inside one transaction shared with
 * CarDao, GeoDao, InsurantDao or UserRelationDao. Every public method is static synchronized, so
 * calls serialize on the UserDao class lock and nested calls reenter it.
 */
package com.torlatro.haha.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.app.exception.RequestException;
import com.app.model.Pair;
import com.app.model.SocialShare;
import com.app.model.UserListResult;
import com.app.model.detail.User;
import com.map.parser.GroupParser;
import com.torlatro.haha.util.SharedPrefs;
import com.torlatro.haha.util.SharedPrefs.OwnUserConfig;

import java.util.ArrayList;

public class UserDao extends BaseDao {

	/**
	 * Builds the column set for the replacing insert in treatUserDetail; unlike
	 * userToUserTableValues it includes discount_amount, balance and the sign_* columns but not
	 * groups, route_count or request_count.
	 */
	private static ContentValues userToValues(final User user) {
		final ContentValues contentValues = new ContentValues();
		contentValues.put("user_id", user.userId);
		contentValues.put("nick", user.nick);
		contentValues.put("mobile", user.mobile);
		contentValues.put("gender", user.gender);
		contentValues.put("real_name", user.realName);
		contentValues.put("identityCard", user.identityCard);
		contentValues.put("avatar_thumbnail", user.avatarThumbnail);
		contentValues.put("login_time", user.loginTime);
		contentValues.put("register_time", user.registerTime);
		contentValues.put("space_background", user.spaceBackground);
		contentValues.put("mobile_open", user.mobileOpen);
		contentValues.put("sign", user.sign);
		contentValues.put("star", user.star);
		contentValues.put("star_people_number", user.starPeopleNumber);
		contentValues.put("avatar", user.avatar);
		contentValues.put("age", user.age);
		contentValues.put("level", user.level);
		contentValues.put("etc", user.etcOpen);
		contentValues.put("discount_amount", user.discountAmount);
		contentValues.put("balance", user.balance);
		contentValues.put("score",user.score);
		contentValues.put("score_treat_type",user.scoreFlag);
		contentValues.put("score_jump_url",user.scoreUrl);
		contentValues.put("sign_treat_type",user.signFlag);
		contentValues.put("sign_jump_url",user.signUrl);
		
		// 社交账号
		if (user.socialShares != null) {
			contentValues.put("social_shares",
					new com.google.gson.Gson().toJson(user.socialShares));
		} else {
			// A null share list is stored as an empty string rather than SQL null.
			contentValues.put("social_shares", "");
		}
		contentValues.put("driver_status", user.driverStatus);
		contentValues.put("driver_status_desc", user.driverStatusDesc);
		contentValues.put("success_order", user.successOrder);
		return contentValues;
	}

	/**
	 * Column set for treatInUserDetail; it adds serialized groups and the route and request
	 * counters but leaves out discount_amount, balance, sign_treat_type and sign_jump_url, which a
	 * replacing insert will not carry over from an existing row.
	 */
	private static ContentValues userToUserTableValues(final User user) {
		final ContentValues contentValues = new ContentValues();
		contentValues.put("user_id", user.userId);
		contentValues.put("nick", user.nick);
		contentValues.put("mobile", user.mobile);
		contentValues.put("gender", user.gender);
		contentValues.put("real_name", user.realName);
		contentValues.put("identityCard", user.identityCard);
		contentValues.put("avatar_thumbnail", user.avatarThumbnail);
		contentValues.put("login_time", user.loginTime);
		contentValues.put("register_time", user.registerTime);
		contentValues.put("space_background", user.spaceBackground);
		contentValues.put("mobile_open", user.mobileOpen);
		contentValues.put("sign", user.sign);
		contentValues.put("star", user.star);
		contentValues.put("star_people_number", user.starPeopleNumber);
		contentValues.put("avatar", user.avatar);
		contentValues.put("age", user.age);
		contentValues.put("level", user.level);
		contentValues.put("etc", user.etcOpen);

		// 社交账号
		if (user.socialShares != null) {
			contentValues.put("social_shares",
					new com.google.gson.Gson().toJson(user.socialShares));
		} else {
			contentValues.put("social_shares", "");
		}
		contentValues.put("driver_status", user.driverStatus);
		contentValues.put("driver_status_desc", user.driverStatusDesc);
		contentValues.put("success_order", user.successOrder);
		contentValues.put("score",user.score);
		contentValues.put("score_treat_type",user.scoreFlag);
		contentValues.put("score_jump_url",user.scoreUrl);
		String group = GroupParser.toJson(user.groups);
		// A null result from GroupParser.toJson is stored as an empty string, the same way
		// social_shares handles a null list.
		if (group == null) {
			contentValues.put("groups", "");
		} else {
			contentValues.put("groups", group);
		}
		//行程次数
		contentValues.put("route_count", user.routeCount);
		contentValues.put("request_count", user.requestCount);
		return contentValues;
	}

	/**
	 * Maps columns purely by position, so it depends on the user table's column order under select
	 * *; for example position 16 holds the groups JSON and 17 the social share JSON. Adding or
	 * reordering user columns shifts every index here and in readContactFields.
	 */
	private static User cursorToUser(final Cursor cursor) {
		final User user = new User();
		user.id = cursor.getInt(0);
		user.userId = cursor.getInt(1);
		user.discountAmount = cursor.getDouble(26);
		user.balance = cursor.getDouble(27);
		user.nick = getStringOrNull(cursor, 2, null);
		user.mobile = getStringOrNull(cursor, 3, null);
		user.mobileOpen = cursor.getInt(4);
		user.gender = cursor.getInt(5);
		user.age = cursor.getInt(6);
		user.sign = getStringOrNull(cursor, 7, null);
		user.avatarThumbnail = getStringOrNull(cursor, 8, null);
		user.avatar = getStringOrNull(cursor, 9, null);
		user.spaceBackground = getStringOrNull(cursor, 10, null);
		user.realName = getStringOrNull(cursor, 11, null);
		user.identityCard = getStringOrNull(cursor, 12, null);
		user.star = cursor.getInt(13);
		user.starPeopleNumber = cursor.getInt(14);
		user.level = cursor.getInt(15);
		
		user.score=cursor.getInt(28);
		user.scoreFlag=cursor.getInt(29);
		user.scoreUrl=getStringOrNull(cursor, 30, null);
		
		user.signFlag=cursor.getInt(31);
		user.signUrl=getStringOrNull(cursor, 32, null);
		
		user.loginTime = getStringOrNull(cursor, 18, null);
		user.registerTime = getStringOrNull(cursor, 19, null);

		user.driverStatus = cursor.getInt(20);
		user.driverStatusDesc = getStringOrNull(cursor, 21, null);
		user.routeCount = cursor.getInt(22);
		user.requestCount = cursor.getInt(23);
		user.successOrder = cursor.getInt(24);
		user.etcOpen = cursor.getInt(25);

		// Both JSON columns are parsed in one try, so if the groups text at position 16 fails, the
		// exception is logged, the second parse is skipped and socialShares stays unset.
		try {
			com.google.gson.Gson parser = new com.google.gson.Gson();
			user.groups = parser.fromJson(
					getStringOrNull(cursor, 16, null),
					new GroupListTypeToken().getType());
			user.socialShares = parser.fromJson(getStringOrNull(cursor, 17, null),
					new ShareListTypeToken().getType());
		} catch (Exception e) {
			log(e.getLocalizedMessage());
		}

		return user;
	}

	/**
	 * Returns null, not an empty list, when the query yields no rows, so callers must null-check.
	 * Every row also goes through readContactFields, so the sql must join user_relation for
	 * positions 36 to 40 to exist.
	 */
	protected static ArrayList<User> queryUsers(final SQLiteDatabase db,
			final String sql) {
		ArrayList<User> users = null;

		final Cursor cursor = db.rawQuery(sql, null);

		if (cursor.moveToFirst()) {
			do {
				final User user = cursorToUser(cursor);
				readContactFields(cursor, user);

				if (users == null) {
					users = new ArrayList<User>();
				}

				users.add(user);
			} while (cursor.moveToNext());
		}

		cursor.close();
		return users;
	}

	/**
	 * Reads relation columns that follow the user columns in a user join user_relation row, so it
	 * fits only joined cursors such as those in getAllContacts, getBlacklist, getContactSummary,
	 * getContacts and getUserInUserInfo. A null alias becomes an empty string.
	 */
	private static void readContactFields(final Cursor cursor, final User user) {
		user.alias = getStringOrNull(cursor, 40, "");
		user.isContact = cursor.getInt(36);
		user.creditScore = cursor.getInt(37);
		user.blackFlag = cursor.getInt(38);
		user.signTimes = cursor.getInt(39);
	}

	public static synchronized ArrayList<User> getAllContacts(
			final Context context) {
		final SQLiteDatabase db = DatabaseHelper.openReadable(context);
		// The WHERE on user_relation.owner_id drops user rows that have no relation row, so the
		// left outer join acts like an inner join here.
		final String sql = "select * from user left outer join user_relation on user.user_id =   user_relation.target_user_id where user_relation.owner_id = "
				+ OwnUserConfig.getId()
				+ " AND user_relation.is_contact = 1";
		log(sql);

		return queryUsers(db, sql);
	}

	public static synchronized ArrayList<User> getBlacklist(
			final Context context) {
		final SQLiteDatabase db = DatabaseHelper.openReadable(context);
		String sql = "select * from user left outer join user_relation on user.user_id =   user_relation.target_user_id where user_relation.owner_id = "
				+ OwnUserConfig.getId() + " AND user_relation.is_black_name = 1";

		log(sql);

		final Cursor cursor = db.rawQuery(sql, null);
		ArrayList<User> users = null;

		if (cursor.moveToFirst()) {
			// Unlike queryUsers, the list is presized to the row count; an empty result still
			// returns null.
			users = new ArrayList<User>(cursor.getCount());

			do {
				final User user = cursorToUser(cursor);
				readContactFields(cursor, user);
				users.add(user);
			} while (cursor.moveToNext());
		}

		cursor.close();

		return users;
	}

	public static synchronized ArrayList<SocialShare> getSocialSharesInBindingPage(
			final Context context) {
		log("UserDao getSocialSharesInBindingPage");
		final SQLiteDatabase db = DatabaseHelper.openReadable(context);
		// Reads only the own user's social_shares column; the result stays null when that row is
		// missing or the stored JSON cannot be parsed.
		final Cursor cursor = db.query("user", new String[] { "social_shares" },
				"user_id=?", new String[] { String.valueOf(OwnUserConfig.getId()) },
				null, null, null);
		ArrayList<SocialShare> shares = null;

		if (cursor.moveToFirst()) {
			String str = getStringOrNull(cursor, 0, null);
			try {
				shares = new com.google.gson.Gson().fromJson(str,
						new SocialShareListTypeToken().getType());
			} catch (Exception e) {
				// an unparsable value leaves the list null
			}
		}

		cursor.close();
		return shares;
	}

	public static synchronized UserListResult getContactSummary(
			final Context context) {
		final SQLiteDatabase db = DatabaseHelper.openReadable(context);
		String sql = "select * from user left outer join user_relation on user.user_id =   user_relation.target_user_id where user_relation.owner_id = "
				+ OwnUserConfig.getId();

		log(sql);

		final Cursor cursor = db.rawQuery(sql, null);
		ArrayList<User> users = null;
		// hasMore becomes true when any related user is real-name verified, while users collects
		// only driver-verified users without real-name verification and stays null if none match.
		// Example: rows A (real-name verified) and B (driver verified only) give hasMore true and
		// users containing only B.
		final UserListResult ret = new UserListResult();
		ret.valid = true;
		ret.hasMore = false;

		if (cursor.moveToFirst()) {

			do {
				final User user = cursorToUser(cursor);
				readContactFields(cursor, user);

				if (user.isRealNameVerified()) {
					ret.hasMore = true;
				}

				if (user.isDriverVerified() && !user.isRealNameVerified()) {

					if (users == null) {
						users = new ArrayList<User>();
					}

					users.add(user);
				}
			} while (cursor.moveToNext());
		}

		cursor.close();
		ret.users = users;
		return ret;
	}

	/**
	 * Runs in one transaction: UserRelationDao.clearContactFlags first, then each listed user is
	 * upserted with a relation row; a null list only runs the clear step. If anything throws,
	 * endTransaction without setTransactionSuccessful rolls all of it back.
	 */
	public static synchronized void saveContacts(final Context context,
			final ArrayList<User> users) {
		final SQLiteDatabase db = DatabaseHelper.openWritable(context);
		beginTransactionSafely(db);

		try {
			// clear contact flag
			UserRelationDao.clearContactFlags(db);

			if (users != null) {
				final ContentValues contentValues = new ContentValues();

				for (final User user : users) {
					// save user
					contentValues.clear();
					// Only these four columns are written, so for an existing row
					// insertOrUpdateUser updates just them and leaves the other user columns
					// unchanged.
					contentValues.put("user_id", user.userId);
					contentValues.put("mobile", user.mobile);
					contentValues.put("nick", user.nick);
					contentValues.put("avatar_thumbnail", user.avatarThumbnail);
					insertOrUpdateUser(db, contentValues, user.userId);

					// save user relation
					contentValues.clear();
					// The same ContentValues object is reused for the relation row; the clear()
					// just before keeps user columns from leaking into it.
					contentValues.put("owner_id", OwnUserConfig.getId());
					contentValues.put("target_user_id", user.userId);
					contentValues.put("is_contact", user.isContact);
					// contact_id takes the value of user.creditScore.
					contentValues.put("contact_id", user.creditScore);
					contentValues.put("alias", user.alias);
					UserRelationDao.upsertRelation(db, contentValues,
							user.userId);
				}
			}

			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}

	}

	/**
	 * Mirrors saveContacts for the blacklist, in one transaction; a null list only runs
	 * clearBlackNameFlags.
	 */
	public static synchronized void saveBlacklist(final Context context,
			final ArrayList<User> users) {
		final SQLiteDatabase db = DatabaseHelper.openWritable(context);
		beginTransactionSafely(db);

		try {
			// clear black name flag
			UserRelationDao.clearBlackNameFlags(db);

			if (users != null) {
				final ContentValues contentValues = new ContentValues();

				for (final User user : users) {
					// save user
					contentValues.clear();
					contentValues.put("user_id", user.userId);
					contentValues.put("mobile", user.mobile);
					contentValues.put("nick", user.nick);
					contentValues.put("avatar_thumbnail", user.avatarThumbnail);
					insertOrUpdateUser(db, contentValues, user.userId);

					// save user relation
					contentValues.clear();
					contentValues.put("owner_id", OwnUserConfig.getId());
					contentValues.put("target_user_id", user.userId);
					// is_black_name comes from blackFlag and black_name_id from signTimes, the
					// same fields readContactFields fills from positions 38 and 39.
					contentValues.put("is_black_name", user.blackFlag);
					contentValues.put("black_name_id", user.signTimes);
					UserRelationDao.upsertRelation(db, contentValues,
							user.userId);
				}
			}

			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}

	}

	public static synchronized ArrayList<User> getContacts(final Context context) {
		final SQLiteDatabase db = DatabaseHelper.openReadable(context);

		// Same join as getAllContacts plus is_black_name = 0, so a user flagged both as contact
		// and blacklisted appears there but not here.
		String sql = "select * from user left outer join user_relation on user.user_id =   user_relation.target_user_id where user_relation.owner_id = "
				+ OwnUserConfig.getId()
				+ " AND user_relation.is_contact = 1 AND user_relation.is_black_name = 0";
		log(sql);

		return queryUsers(db, sql);
	}

	/**
	 * Wraps saveUser in its own transaction for callers that hold only a Context.
	 */
	public static synchronized void saveUserRecord(final Context context,
			final User user) {
		final SQLiteDatabase db = DatabaseHelper.openWritable(context);
		beginTransactionSafely(db);

		try {
			saveUser(db, user);
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}

	/**
	 * Changes only the columns present in contentValues; a user_id with no row updates nothing and
	 * raises no error.
	 */
	static void updateUser(final SQLiteDatabase db,
			final ContentValues contentValues, final int userId) {
		final String selection = "user_id=?";
		final String[] selectionArgs = { String.valueOf(userId) };

		db.update("user", contentValues, selection, selectionArgs);
	}

	static boolean userExists(final SQLiteDatabase db, final int userId) {
		final String selection = "user_id=?";
		final String[] selectionArgs = { String.valueOf(userId) };
		final Cursor cursor = db.query("user", new String[] { "user_id" },
				selection, selectionArgs, null, null, null);
		final boolean ret = cursor.moveToFirst() && cursor.getCount() > 0;
		cursor.close();
		return ret;
	}

	/**
	 * Check-then-write upsert; unlike a CONFLICT_REPLACE insert, an existing row keeps every
	 * column not in contentValues.
	 */
	static void insertOrUpdateUser(final SQLiteDatabase db,
			final ContentValues contentValues, final int userId) {
		if (userExists(db, userId)) {
			updateUser(db, contentValues, userId);
		} else {
			db.insert("user", null, contentValues);
		}
	}

	/**
	 * Same upsert as insertOrUpdateUser with a fixed set of five columns including avatar; it
	 * takes an open db so the caller supplies the transaction.
	 */
	public static synchronized void saveUser(final SQLiteDatabase db,
			User user) {
		final ContentValues contentValues = new ContentValues();
		contentValues.put("mobile", user.mobile);
		contentValues.put("nick", user.nick);
		contentValues.put("avatar_thumbnail", user.avatarThumbnail);
		contentValues.put("avatar", user.avatar);
		contentValues.put("user_id", user.userId);

		if (userExists(db, user.userId)) {
			updateUser(db, contentValues, user.userId);
		} else {
			db.insert("user", null, contentValues);
		}
	}

	/**
	 * Returns true without touching the database for the own user or any real-name or driver
	 * verified user; otherwise true only if group_config pairs this user with the own id. Example:
	 * unverified user 42 with one such row gives COUNT 1, so true.
	 */
	public static synchronized boolean isUserNeedBePersistence(
			final Context context, final User user) {
		if (user.userId == OwnUserConfig.getId()) {
			return true;
		} else if (user.isRealNameVerified() || user.isDriverVerified()) {
			return true;
		}

		log("UserDao isUserNeedBePersistence");
		final SQLiteDatabase db = DatabaseHelper.openReadable(context);
		final String sql = "SELECT COUNT(*) FROM group_config WHERE owner_id = "
				+ OwnUserConfig.getId() + " AND user_id = " + user.userId;
		boolean ret = false;

		final Cursor cursor = db.rawQuery(sql, null);

		if (cursor.moveToFirst()) {
			ret = cursor.getInt(0) > 0;
		}

		cursor.close();
		return ret;
	}

	public static synchronized User getUserByMobile(final Context context,
			final String mobile) {
		User user = null;
		final SQLiteDatabase db = DatabaseHelper.openReadable(context);
		// If several rows share the mobile, the first returned row wins; the User carries only id,
		// nick, thumbnail and the given mobile.
		final Cursor cursor = db.query("user", new String[] { "user_id",
				"nick", "avatar_thumbnail" }, "mobile=?",
				new String[] { mobile }, null, null, null);

		try {
			if (cursor.moveToFirst()) {
				user = new User();
				user.userId = cursor.getInt(0);
				user.nick = cursor.getString(1);
				user.avatarThumbnail = cursor.getString(2);
				user.mobile = mobile;
			}
		} finally {
			cursor.close();
		}

		return user;
	}

	public static synchronized void update(final Context context,
			final ContentValues contentValues, int userId) {
		log("UserDao update");
		// Runs outside any transaction; the caller decides which columns change.
		updateUser(DatabaseHelper.openWritable(context), contentValues, userId);
	}

	/**
	 * A null user is ignored; otherwise the user row, car and relation info are written together
	 * in one transaction.
	 */
	public static synchronized void treatInUserDetail(
			final Context context, final User user) {
		if (user != null) {
			log("UserDao treatInUser_UserDetail");
			final SQLiteDatabase db = DatabaseHelper.openWritable(context);
			beginTransactionSafely(db);

			// With CONFLICT_REPLACE, SQLite deletes a conflicting row and inserts the new one, so
			// columns missing from the values fall back to their defaults instead of keeping old
			// data.
			db.insertWithOnConflict("user", null, userToUserTableValues(user),
					SQLiteDatabase.CONFLICT_REPLACE);

			CarDao.saveCar(db, user.car, user.userId);
			UserRelationDao.saveRelationInfo(db, user);

			db.setTransactionSuccessful();
			db.endTransaction();
		}
	}
	
	/**
	 * Replaces the user row with userToValues, then saves car, geos and insurants in one
	 * transaction; SharedPrefs.saveUserInfo runs before setTransactionSuccessful, so an exception
	 * from it rolls back the database writes.
	 */
	public static synchronized void treatUserDetail(
			final Context context, final User user) {
		log("UserDao treatUserDetail");
		final SQLiteDatabase db = DatabaseHelper.openWritable(context);

		try {
			beginTransactionSafely(db);

			db.insertWithOnConflict("user", null, userToValues(user),
					SQLiteDatabase.CONFLICT_REPLACE);

			CarDao.saveCar(db, user.car, user.userId);
			GeoDao.updateUserGeos(db, user);
			InsurantDao.refresh(db, user.userId, user.insurants);
			SharedPrefs.saveUserInfo(user);
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}

	/**
	 * Assembles a partial User for the own id from GeoDao work and home geos and OwnUserConfig
	 * times; no user row is read.
	 */
	public static synchronized User getUserOnlyDailyGeoInfo(
			final Context context) throws RequestException {
		log("UserDao getUserOnlyDailyGeoInfo");
		final SQLiteDatabase db = DatabaseHelper.openReadable(context);
		beginTransactionSafely(db);
		User user = null;

		try {
			user = new User();
			user.userId = OwnUserConfig.getId();
			user.workGeo = GeoDao.queryOrgGeo(db, user.userId);
			user.homeGeo = GeoDao.queryHomeGeo(db, user.userId);
			user.onTime = OwnUserConfig.getGoOrgTime();
			user.offTime = OwnUserConfig.getBackHomeTime();
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}

		return user;
	}

	public static synchronized void updateDailyGeoInfo(final Context context,
			final User user) {
		log("UserDao updateDailyGeoInfo");
		final SQLiteDatabase db = DatabaseHelper.openWritable(context);
		beginTransactionSafely(db);

		try {
			// These preference writes are not covered by the database transaction, so if
			// updateUserGeos throws, the new times stay saved while the geo changes roll back.
			OwnUserConfig.setGoOrgTime(user.onTime);
			OwnUserConfig.setBackHomeTime(user.offTime);
			GeoDao.updateUserGeos(db, user);
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}

	}

	/**
	 * Resets login state in OwnUserConfig only; no database rows are removed.
	 */
	public static synchronized void logout() {
		log("UserDao logout");
		OwnUserConfig.setId(0);
		OwnUserConfig.setToken("hahapinche");
		OwnUserConfig.setHahaCode(0);
	}

	/**
	 * Writes the same etc value to the own user's row and car row in one transaction, so a throw
	 * in either update rolls back both.
	 */
	public static synchronized void updateETC(final Context context, int etc) {
		log("UserDao updateETC");
		final SQLiteDatabase db = DatabaseHelper.openWritable(context);
		beginTransactionSafely(db);

		try {
			final String userId = String.valueOf(OwnUserConfig.getId());
			ContentValues valuesUser = new ContentValues();
			valuesUser.put("etc", etc);
			db.update("user", valuesUser, "user_id=?",
					new String[] { userId });

			ContentValues valuesCar = new ContentValues();
			valuesCar.put("etc", etc);
			db.update("car", valuesCar, "user_id=?", new String[] { userId });

			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}

	/**
	 * The existence check runs outside any transaction; treatInUserDetail is also static
	 * synchronized on this class, and Java monitors are reentrant, so the nested call does not
	 * block.
	 */
	public static synchronized void saveUserIfAbsent(final Context context,
			final User user) {
		final SQLiteDatabase db = DatabaseHelper.openWritable(context);
		if (!userExists(db, user.userId)) {
			treatInUserDetail(context, user);
		}
		
	}

	/**
	 * Pair keys are ignored; null users are skipped and the rest go through saveUser in one
	 * transaction. A null list throws at the loop and the finally ends the transaction unmarked.
	 */
	public static synchronized void saveUsersByKey(final Context context,
			final ArrayList<Pair<String, User>> keyUsers) {
		final SQLiteDatabase db = DatabaseHelper.openWritable(context);
		beginTransactionSafely(db);

		try {
			for (Pair<String, User> keyUser : keyUsers) {
				User user = keyUser.getSecond();

				if (user == null) {
					continue;
				}

				saveUser(db, user);
			}

			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}

	/**
	 * Reads the own user row, then fills settings from OwnUserConfig and car, geos and insurants
	 * from their DAOs. Returns null when the row is missing and throws RuntimeException when more
	 * than one row has the own id.
	 */
	public static synchronized User getUserInUserCenter(
			final Context context) throws SQLException {
		User user = null;
		log("UserDao getUserInUserCenter");
		final SQLiteDatabase db = DatabaseHelper.openReadable(context);
		try {
			final String sql = "SELECT * FROM user WHERE user_id = "
					+ OwnUserConfig.getId();
			log(sql);
			beginTransactionSafely(db);

			Cursor cursor = db.rawQuery(sql, null);
			if (cursor.moveToFirst()) {
				if (cursor.getCount() > 1) {
					// The cursor is closed before throwing; the finally still ends the transaction
					// without marking success.
					cursor.close();
					throw new RuntimeException("数据出错! 处于当前状态的Account数量大于 1 ");
				} else {
					user = cursorToUser(cursor);
					cursor.close();
					user.token = OwnUserConfig.getToken();
					user.hahaCode = OwnUserConfig.getHahaCode();
					user.recommandRouteNotice = OwnUserConfig.getRecommandRouteNotice();
					user.dailyGroupTop = OwnUserConfig.getDailyGroupTop();
					user.nearGroupTop = OwnUserConfig.getNearGroupTop();
					user.routeVisible = OwnUserConfig.getRouteVisible();
					user.bindPassword = OwnUserConfig.getBindPassword();
					user.bindNum = OwnUserConfig.getBindNum();
					user.createGroupMaxNum = OwnUserConfig.getCreateGroupMaxNum();
					user.bankBind = OwnUserConfig.getBankBind();
					user.speak = OwnUserConfig.getSpeak();
					user.dutyNotice = OwnUserConfig.getDutyNotice();
					user.nearbyNotice = OwnUserConfig.getNearbyNotice();
					user.systemMessageNotice = OwnUserConfig.getSystemMessageNotice();
					user.nightSilent = OwnUserConfig.getNightSilent();
					user.nightSilentTime = OwnUserConfig.getNightSilentTime();
					user.recommandRequestNotice = OwnUserConfig.getRecommandRequestNotice();
					user.onTime = OwnUserConfig.getGoOrgTime();
					user.offTime = OwnUserConfig.getBackHomeTime();

					user.workGeo = GeoDao.queryOrgGeo(db, user.userId);
					user.homeGeo = GeoDao.queryHomeGeo(db, user.userId);
					user.car = CarDao.queryCarByUserId(db, user.userId);
					user.insurants = InsurantDao.queryListsByUserId(db, user.userId);

					db.setTransactionSuccessful();
				}
			} else {
				cursor.close();
			}

		} finally {
			db.endTransaction();
		}
		return user;
	}

	public static synchronized User getUserInUserInfo(Context context, int userId) {
		User user = null;
		log("UserDao getUserInUserInfo");

		// The own id goes through getSelfUser, which reads the user table without the relation
		// join, so alias, isContact and the other relation fields keep their defaults.
		if (userId == OwnUserConfig.getId()) {
			user = getSelfUser(context);
		} else {
			// Other users are found only through a user_relation row owned by the own id; a stored
			// user without such a row yields null.
			final String sql = "SELECT * FROM user LEFT OUTER JOIN user_relation ON user.user_id = user_relation.target_user_id WHERE user_relation.owner_id = "
					+ OwnUserConfig.getId()
					+ " AND user_relation.target_user_id =  "
					+ userId;
			log(sql);

			final SQLiteDatabase db = DatabaseHelper.openReadable(context);
			beginTransactionSafely(db);

			try {
				Cursor cursor = db.rawQuery(sql, null);
				if (cursor.moveToFirst()) {
					user = cursorToUser(cursor);
					readContactFields(cursor, user);
					cursor.close();
					user.car = CarDao.queryCarByUserId(db, user.userId);
					db.setTransactionSuccessful();
				} else {
					cursor.close();
				}
			} finally {
				db.endTransaction();
			}
		}

		return user;
	}

	/**
	 * A null column list selects every column in table order, matching cursorToUser's positions;
	 * returns null when the own row is missing, otherwise attaches the car.
	 */
	private static User getSelfUser(final Context context) {
		User user = null;
		final SQLiteDatabase db = DatabaseHelper.openReadable(context);
		final Cursor cursor = db.query("user", null, "user_id=?",
				new String[] { String.valueOf(OwnUserConfig.getId()) }, null, null, null);

		if (cursor.moveToFirst()) {
			user = cursorToUser(cursor);
			user.car = CarDao.queryCarByUserId(db, user.userId);
		}

		cursor.close();
		return user;
	}

}
