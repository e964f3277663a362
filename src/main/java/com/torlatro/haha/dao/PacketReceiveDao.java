/*
 * Wraps an ORMLite DAO for PacketReceive records, taken from a different DatabaseHelper than the
 * one in this package, to look up packets that are already stored and to purge old ones.
 */
package com.torlatro.haha.dao;

import android.util.Log;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.torlatro.haha.database.DatabaseHelper;
import com.torlatro.haha.model.PacketReceive;
import com.torlatro.haha.util.ImLogger;

import java.sql.SQLException;

public class PacketReceiveDao {
	/**
	 * Stays null if the helper fails to create the DAO; each method then returns null or does
	 * nothing.
	 */
	private Dao<PacketReceive, Integer> dao;

	public PacketReceiveDao(DatabaseHelper helper) {
		try {
			dao = helper.getPacketReceiveDao();
		} catch (SQLException e) {
			Log.e("PacketReceiveDao", e.getMessage(), e);
		}
	}

	public Dao<PacketReceive, Integer> getDao() {
		return dao;
	}

	public PacketReceive queryExisting(PacketReceive receive)
			throws SQLException {
		if (dao == null)
			return null;
		// A record without an _id is looked up by its packet_id and header, returning the first
		// stored match or null; a record that has an _id is returned unchanged.
		if (receive.get_id() == null) {
			return dao.queryBuilder().where().eq("packet_id", receive.getPacket_id())
					.and().eq("header", receive.getHeader()).queryForFirst();
		}
		return receive;
	}
	
	/**
	 * 删除过期的记录
	 */
	public void deleteExpired() {
		if(null == dao) return;
		DeleteBuilder<PacketReceive, Integer> deleteBuilder = dao.deleteBuilder();
		try {
			// Logs every row before and after the delete; any SQLException is printed and
			// swallowed.
			ImLogger.logMessage("PacketReceiveDao", "queryForAll"+dao.queryForAll());
			// records older than 15 days
			deleteBuilder.where().lt("date_time", System.currentTimeMillis()-1296000000L);
			ImLogger.logMessage("PacketReceiveDao", "deleteBuilder.delete()"+deleteBuilder.delete());
			ImLogger.logMessage("PacketReceiveDao", "queryForAll"+dao.queryForAll());
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
}
