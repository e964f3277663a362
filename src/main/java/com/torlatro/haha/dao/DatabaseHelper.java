/*
 * Owns the local SQLite database file and its schema: one lazily built helper hands out readable
 * or writable connections. On first open the platform calls onCreate, which builds ten tables plus
 * two triggers that keep user_count in step with user_relation. When an existing file has an older
 * version, the platform calls onUpgrade, which drops every table and rebuilds them, so local rows
 * do not survive a version change. Several tables use ON CONFLICT REPLACE on a natural key, so
 * inserting a duplicate key overwrites the old row instead of failing.
 */
package com.torlatro.haha.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DatabaseHelper extends SQLiteOpenHelper {

	/**
	 * Created once by getInstance and kept for the life of the process; both openWritable and
	 * openReadable go through it, so every connection they return comes from the same underlying
	 * database.
	 */
	private static DatabaseHelper instance;

	private DatabaseHelper(Context context) {
		// Version 2: an existing file at version 1 makes the platform run onUpgrade on the next
		// open, and a missing file makes it run onCreate; the null factory selects the default
		// cursor factory.
		super(context, "hahapinche.db", null, 2);
	}

	/**
	 * Synchronized on the class together with getInstance, so concurrent first calls cannot build
	 * two helpers; the first open on a fresh or older file runs onCreate or onUpgrade before the
	 * database is returned.
	 */
	public static synchronized SQLiteDatabase openWritable(Context context) {
		return getInstance(context).getWritableDatabase();
	}

	public static synchronized SQLiteDatabase openReadable(Context context) {
		return getInstance(context).getReadableDatabase();
	}

	/**
	 * Keeps the application context rather than the one passed in, so the long-lived singleton
	 * does not hold on to a short-lived caller such as an activity.
	 */
	private static synchronized DatabaseHelper getInstance(Context context) {
		if (instance == null) {
			instance = new DatabaseHelper(context.getApplicationContext());
		}
		return instance;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		Log.d("test", "HahaDataBaseHelper onCreate");
		// user_id is unique with REPLACE, so saving a user whose user_id is already stored removes
		// that row and inserts the new one rather than failing.
		db.execSQL("CREATE TABLE user ("
				+ "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ "user_id INTEGER NOT NULL,"
				+ "nick TEXT,"
				+ "mobile TEXT,"
				+ "mobile_open INTEGER NOT NULL DEFAULT 0,"
				+ "gender INTEGER NOT NULL DEFAULT 0,"
				+ "age INTEGER NOT NULL DEFAULT 0,"
				+ "sign TEXT,"
				+ "avatar_thumbnail TEXT," + "avatar TEXT,"
				+ "space_background TEXT," + "real_name TEXT,"
				+ "identityCard TEXT,"
				+ "star INTEGER NOT NULL DEFAULT 0,"
				+ "star_people_number INTEGER NOT NULL DEFAULT 0,"
				+ "level INTEGER NOT NULL DEFAULT 0," + "groups TEXT,"
				+ "social_shares TEXT,"
				+ "login_time DATE," + "register_time DATE,"
				+ "driver_status INTEGER NOT NULL DEFAULT 0,"
				+ "driver_status_desc TEXT,"
				+ "route_count INTEGER NOT NULL DEFAULT 0,"
				+ "request_count INTEGER NOT NULL DEFAULT 0,"
				+ "success_order INTEGER NOT NULL DEFAULT 0,"
				+ "etc INTEGER NOT NULL DEFAULT 0,"
				+ "discount_amount REAL NOT NULL DEFAULT 0,"
				+ "balance REAL NOT NULL DEFAULT 0,"
				+ "score INTEGER NOT NULL DEFAULT 0,"
				+ "score_treat_type INTEGER NOT NULL DEFAULT 0,"
				+ "score_jump_url TEXT,"
				+ "sign_treat_type INTEGER NOT NULL DEFAULT 0,"
				+ "sign_jump_url TEXT," 
				+ "UNIQUE (user_id) ON CONFLICT REPLACE)");

		// car has no unique key besides _id, so inserting the same car twice produces two rows.
		db.execSQL("CREATE TABLE car("
				+ "_id INTEGER PRIMARY KEY AUTOINCREMENT," + "color TEXT ,"
				+ "brand TEXT ," + "plate_number TEXT ,"
				+ "engine_number TEXT,"
				+ "vin TEXT," + "driver_license_pic TEXT,"
				+ "driving_license_pic TEXT,"
				+ "type INTEGER NOT NULL DEFAULT 0,"
				+ "user_id INTEGER NOT NULL,"
				+ "etc INTEGER NOT NULL DEFAULT 0,"
				+ "pictures TEXT,"
				+ "driver_reg TEXT,"
				+ "driver_name TEXT"
				+ ")");

		// Column order here fixes the positions GeoDao.fromCursor reads under SELECT *, from _id
		// at 0 to parent_id at 10; reordering or adding columns shifts them. Because the unique
		// key includes lat and lng, two geos with the same type and parent but different
		// coordinates can both be stored.
		db.execSQL("CREATE TABLE geo("
				+ "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ "lat REAL NOT NULL," + "lng REAL NOT NULL,"
				+ "address TEXT NOT NULL," + "district TEXT," + "city TEXT,"
				+ "province TEXT," + "poi TEXT,"
				+ "type INTEGER NOT NULL DEFAULT 0," + "remote_id INTEGER,"
				+ "parent_id INTEGER NOT NULL,"
				+ "UNIQUE (lat,lng,type,parent_id) ON CONFLICT REPLACE)");

		// remote_id is UNIQUE with no conflict clause, so a duplicate remote_id makes the insert
		// fail instead of replacing; InsurantDao.fromCursor reads these columns by position.
		db.execSQL("CREATE TABLE insurant ("
				+ "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ "remote_id INTEGER NOT NULL UNIQUE," + "name TEXT NOT NULL,"
				+ "identityCard TEXT NOT NULL,"
				+ "default_flag INTEGER NOT NULL DEFAULT 0,"
				+ "owner_id INTEGER NOT NULL"
				+ ")");

		// number and group_unique are unique without a conflict clause, so a clash on either of
		// them fails the insert; distance defaults to -1 rather than 0.
		db.execSQL("CREATE TABLE groups("
				+ "_id INTEGER PRIMARY KEY AUTOINCREMENT UNIQUE,"
				+ "remote_id INTEGER NOT NULL UNIQUE,"
				+ "name TEXT NOT NULL," 
				+ "avatar_thumbnail TEXT NOT NULL,"
				+ "avatar TEXT,"
				+ "number INTEGER NOT NULL UNIQUE,"
				+ "score INTEGER NOT NULL DEFAULT 0,"
				+ "member_count INTEGER NOT NULL DEFAULT 0,"
				+ "level INTEGER NOT NULL DEFAULT 0,"
				+ "description TEXT NOT NULL,"
				+ "max_member INTEGER NOT NULL DEFAULT 0,"
				+ "verify_status INTEGER NOT NULL DEFAULT 0,"
				+ "refuse_reason TEXT,"
				+ "group_unique TEXT NOT NULL UNIQUE,"
				+ "create_time DATE NOT NULL,"
				+ "auth_type INTEGER NOT NULL DEFAULT 0,"
				+ "type INTEGER NOT NULL DEFAULT 0,"
				+ "fk_route_id INTEGER NOT NULL DEFAULT 0,"
				+ "delete_threshold INTEGER NOT NULL DEFAULT 0,"
				+ "point_name TEXT,"
				+ "distance REAL NOT NULL DEFAULT -1,"
				+ "not_login_member INTEGER NOT NULL DEFAULT 0,"
				+ "UNIQUE (remote_id) ON CONFLICT REPLACE)");

		// Settings are keyed by (mobile, owner_id), so storing the same mobile again for the same
		// owner replaces the earlier row whatever its group_id.
		db.execSQL("CREATE TABLE group_config ("
				+ "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ "owner_id  INTEGER NOT NULL,"
				+ "mobile  TEXT NOT NULL,"
				+ "user_id  INTEGER NOT NULL DEFAULT 0,"
				+ "group_id  INTEGER NOT NULL,"
				+ "group_alias  TEXT,"
				+ "member_type  INTEGER NOT NULL DEFAULT -1,"
				+ "top  INTEGER NOT NULL DEFAULT 0,"
				+ "notice  INTEGER NOT NULL DEFAULT 0,"
				+ "invited  INTEGER NOT NULL DEFAULT 0,"
				+ "active_time  DATE,"
				+ "UNIQUE (mobile,owner_id) ON CONFLICT REPLACE"
				+ ")");

		// One row per (owner_id, target_user_id) pair, and re-inserting a pair replaces it;
		// inserts and deletes on this table drive the user_count triggers below.
		db.execSQL("CREATE TABLE user_relation ("
				+ "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ "owner_id  INTEGER NOT NULL,"
				+ "target_user_id  INTEGER NOT NULL,"
				+ "is_contact  INTEGER NOT NULL DEFAULT 0,"
				+ "contact_id  INTEGER NOT NULL DEFAULT 0,"
				+ "is_black_name  INTEGER NOT NULL DEFAULT 0,"
				+ "black_name_id  INTEGER NOT NULL DEFAULT 0," 
				+ "alias  TEXT,"
				+ "UNIQUE (owner_id,target_user_id) ON CONFLICT REPLACE"
				+ ")");

		db.execSQL("CREATE TABLE cashbind(" 
				+ "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ "remote_id INTEGER NOT NULL UNIQUE,"
				+  " user_id INTEGER NOT NULL," 
				+ " account TEXT NOT NULL,"
				+ " real_name TEXT NOT NULL," 
				+ " channel TEXT NOT NULL,"
				+ " is_default INTEGER NOT NULL DEFAULT 0,"
				+ "UNIQUE (remote_id) ON CONFLICT REPLACE )");

		// Keyed by mobile alone, so a repeated number keeps only the latest name and status.
		db.execSQL("CREATE TABLE system_contacts (" 
				+ "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ "mobile  TEXT NOT NULL," 
				+ "name  TEXT NOT NULL,"
				+ "status  INTEGER NOT NULL DEFAULT -1,"
				+ "UNIQUE (mobile) ON CONFLICT REPLACE)");
		
		// Holds, for each target_user_id, how many user_relation rows point at that user; the two
		// triggers below write it.
		db.execSQL("CREATE TABLE user_count (" 
				+ "_id  INTEGER PRIMARY KEY AUTOINCREMENT UNIQUE,"
				+ "user_id  INTEGER NOT NULL UNIQUE," 
				+ "counts  INTEGER NOT NULL DEFAULT 0)");
		
		// After each relation insert this rewrites the target's counter. For example, the first
		// relation for target 42 finds no user_count row, so counts becomes 1, and the next
		// relation makes it 2. INSERT OR REPLACE on the unique user_id swaps in a new row instead
		// of updating the old one.
		db.execSQL("CREATE TRIGGER add_uc_ur " 
				+ "AFTER INSERT ON user_relation " + " BEGIN "
				+ " insert or replace into user_count (user_id,counts) values (new.target_user_id, case " 
				+ " when (select count(*) from user_count where user_id = new.target_user_id) = 0 "
				+ " then 1 "
				+ " else (select counts from user_count where user_id = new.target_user_id)+1 "
				+ " end ); " 
				+ "END ");

		
		// After each relation delete this lowers the target's counter but never below 0: counts 2
		// becomes 1, and counts 0 stays 0.
		db.execSQL("CREATE TRIGGER delete_uc_ur AFTER DELETE ON user_relation "
				+ " BEGIN "
				+ " insert or replace into user_count ( user_id,counts) values (OLD.target_user_id, case "
				+ " when (select counts from user_count where user_id = OLD.target_user_id) <= 0 "
				+ " then 0 "
				+ " else (select counts from user_count where user_id = OLD.target_user_id)-1 "
				+ " end ); "
				+ "END ");

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		Log.d("test", "HahaDataBaseHelper onUpgrade oldVersion = " + oldVersion + ",newVersion = " + newVersion);
		// Drops every table instead of migrating it, so all stored rows are lost; dropping
		// user_relation also drops its two triggers, which onCreate then recreates.
		db.execSQL("DROP TABLE IF EXISTS user");
		db.execSQL("DROP TABLE IF EXISTS car");
		db.execSQL("DROP TABLE IF EXISTS geo");
		db.execSQL("DROP TABLE IF EXISTS insurant");
		db.execSQL("DROP TABLE IF EXISTS groups");
		db.execSQL("DROP TABLE IF EXISTS group_config");
		db.execSQL("DROP TABLE IF EXISTS user_relation");
		db.execSQL("DROP TABLE IF EXISTS cashbind");
		db.execSQL("DROP TABLE IF EXISTS system_contacts");
		db.execSQL("DROP TABLE IF EXISTS user_count");
		// Must come after the drops, because onCreate uses plain CREATE TABLE without IF NOT
		// EXISTS and would fail on a table that still exists.
		onCreate(db);
	}
	
}
