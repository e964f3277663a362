/*
 * ORMLite open helper for the app's SQLite file. It creates the tables of the listed model classes
 * and hands out cached DAOs for some of them. onCreate creates each table only if it is absent and
 * then initialises the default chats. onUpgrade drops most tables and calls onCreate again, so an
 * upgrade discards their data. The ChatV3 table is dropped and rebuilt only when upgrading from a
 * version below 30, so its rows survive later upgrades.
 */
package com.torlatro.haha.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.torlatro.haha.model.Ad;
import com.torlatro.haha.model.BaseChatGroup;
import com.torlatro.haha.model.ChatV3;
import com.torlatro.haha.model.ExceptionPacket;
import com.torlatro.haha.model.MsgV3;
import com.torlatro.haha.model.PacketReceive;
import com.torlatro.haha.model.PassengerRoute;
import com.torlatro.haha.model.Route;
import com.torlatro.haha.model.SearchHistory;
import com.torlatro.haha.model.UserBaseInfo;
import com.torlatro.haha.model.Way;
import com.torlatro.haha.ui.chat.ChatUtils;
import com.torlatro.haha.util.Logger;

import java.sql.SQLException;

public class DatabaseHelper extends OrmLiteSqliteOpenHelper{

	/**
	 * 数据库版本号
	 */
	private static final int DATABASE_VERSION = 32;

	/**
	 * 用于tag输出
	 */
	private static final String logTag = DatabaseHelper.class.getSimpleName();

	public DatabaseHelper(Context context) {
		// 指定数据库名称
		super(context, "haha.db", null, DATABASE_VERSION);
	}


	/**
	 * Each DAO field here is fetched from ORMLite on first request and then reused for the life of
	 * this helper instance.
	 */
	private Dao<Way, Integer> wayDao;

	public Dao<Way, Integer> getWayDao() throws SQLException{
		if(wayDao == null)
			wayDao = getDao(Way.class);
		return wayDao;
	}

    private Dao<UserBaseInfo, Integer> userBaseInfoDao;

	public Dao<UserBaseInfo, Integer> getUserBaseInfoDao() throws SQLException{
		if(userBaseInfoDao == null)
            userBaseInfoDao = getDao(UserBaseInfo.class);
		return userBaseInfoDao;
	}


	private Dao<MsgV3, Integer> msgDao;

	public Dao<MsgV3, Integer> getMsgDao() throws SQLException{
		if(msgDao == null)
            msgDao = getDao(MsgV3.class);
		return msgDao;
	}
	private Dao<Ad, Integer> adDao;

	public Dao<Ad, Integer> getAdDao() throws SQLException{
		if(adDao == null)
            adDao = getDao(Ad.class);
		return adDao;
	}
	

	private Dao<ExceptionPacket, Integer> exceptionPacketDao;

	public Dao<ExceptionPacket, Integer> getExceptionPacketDao() throws SQLException{
		if(exceptionPacketDao == null)
			exceptionPacketDao = getDao(ExceptionPacket.class);
		return exceptionPacketDao;
	}


	private Dao<PacketReceive, Integer> packetReceiveDao;

	public Dao<PacketReceive, Integer> getPacketReceiveDao() throws SQLException{
		if(packetReceiveDao == null)
			packetReceiveDao = getDao(PacketReceive.class);
		return packetReceiveDao;
	}

	/**
	 * A failure to create a table is only logged. Default chat initialisation still runs
	 * afterwards, even when a table could not be made.
	 */
	@Override
	public void onCreate(SQLiteDatabase db, ConnectionSource connectionSource) {
		try {

			// createTableIfNotExists makes repeated calls harmless. onUpgrade relies on this when
			// it calls back into here while ChatV3 may still exist.
			TableUtils.createTableIfNotExists(connectionSource, Route.class);
			TableUtils.createTableIfNotExists(connectionSource, Way.class);
            TableUtils.createTableIfNotExists(connectionSource, ChatV3.class);
            TableUtils.createTableIfNotExists(connectionSource, MsgV3.class);
			TableUtils.createTableIfNotExists(connectionSource,
                    PassengerRoute.class);

			TableUtils.createTableIfNotExists(connectionSource, UserBaseInfo.class);
            TableUtils.createTableIfNotExists(connectionSource, BaseChatGroup.class);
            TableUtils.createTableIfNotExists(connectionSource, Ad.class);
            TableUtils.createTableIfNotExists(connectionSource, ExceptionPacket.class);
            TableUtils.createTableIfNotExists(connectionSource, PacketReceive.class);
            TableUtils.createTableIfNotExists(connectionSource, SearchHistory.class);

		} catch (SQLException e) {
			Logger.logError(logTag, "创建数据库表失败了", e);
		}
		
		//初始化默认群聊
		ChatUtils.initDefaultChats();
	}



	/**
	 * Each dropTable passes true, so a table that does not exist is skipped instead of throwing.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, ConnectionSource connectionSource,
			int oldVersion, int newVersion) {
		try {
			TableUtils.dropTable(connectionSource, Route.class, true);
			TableUtils.dropTable(connectionSource, Way.class, true);
            // Upgrades from version 30 or later keep ChatV3 and its rows; older databases get it
            // rebuilt with the current schema.
            if(oldVersion < 30) {
                TableUtils.dropTable(connectionSource,ChatV3.class,true);
                TableUtils.createTableIfNotExists(connectionSource,ChatV3.class);
            }
            TableUtils.dropTable(connectionSource, MsgV3.class, true);
			TableUtils.dropTable(connectionSource, PassengerRoute.class,
					true);
			TableUtils.dropTable(connectionSource, UserBaseInfo.class, true);
            TableUtils.dropTable(connectionSource, BaseChatGroup.class, true);
            TableUtils.dropTable(connectionSource, Ad.class, true);
			TableUtils.dropTable(connectionSource, ExceptionPacket.class, true);
			TableUtils.dropTable(connectionSource, PacketReceive.class, true);
			TableUtils.dropTable(connectionSource, SearchHistory.class, true);

		} catch (SQLException e) {
			Logger.logError(logTag, "更新数据库表失败了", e);
		}
		// The single-argument onCreate of the ORMLite base class reaches the two-argument onCreate
		// above with the helper's own connection source, recreating the dropped tables.
		onCreate(db);
	}

}
