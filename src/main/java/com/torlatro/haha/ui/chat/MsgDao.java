/*
 * Reads and writes MsgV3 rows through an ORMLite Dao obtained once from DatabaseHelper. Most
 * queries skip rows whose dirty flag is nonzero. Lookups return null, an empty list or -1 when no
 * Dao was obtained. SQLExceptions are caught and logged and the default result is kept, except in
 * findPersisted, which throws to saveMessage. The static comparators sort lists in memory, while
 * queryMessages pages through one chat in SQL.
 */
package com.torlatro.haha.ui.chat;

import android.util.Log;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.GenericRawResults;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.stmt.Where;
import com.torlatro.haha.config.AppConfig;
import com.torlatro.haha.database.DatabaseHelper;
import com.torlatro.haha.model.ChatV3;
import com.torlatro.haha.model.MsgV3;
import com.torlatro.haha.util.SharedPrefs;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MsgDao {

	/**
	 * Stateless comparators shared by all callers of sortAscending and sortDescending.
	 */
	static Comparator ascendingComparator = new MsgOrderAscComparator();

	static Comparator descendingComparator = new MsgOrderDescComparator();

	private Dao<MsgV3, Integer> dao;

	/**
	 * If getMsgDao fails, dao stays null and the null checks below return default results.
	 */
	public MsgDao(DatabaseHelper helper) {
		try {
			dao = helper.getMsgDao();
		} catch (SQLException e) {
			Log.e("MsgDao", e.getMessage(), e);
		}
	}

	/**
	 * Returns up to pageSize non-dirty messages of one chat. A msgId of -1 means no cursor. A
	 * msgId of 0 or more keeps only messages before (msgId, msgTime): with msgId 100 and msgTime
	 * 5000, msg_id 99 qualifies and so does msg_id 100 at time 4999, but msg_id 100 at 5000 does
	 * not.
	 */
	private List<MsgV3> queryMessages(int chatId, int msgId, long msgTime, int pageSize) {

		List<MsgV3> list = new ArrayList<MsgV3>();
		if (dao == null) {
			return list;
		}

		String sql = "SELECT * FROM msgv3 where chat_id = " + chatId + " and dirty = 0  ";
		if (msgId >= 0) {
			sql = sql + " and ( msg_id < " + msgId + " or ( msg_id= " + msgId + " and msg_time < " + msgTime
					+ " ))";
		}

		// Logged-out users see only messages with msg_status 0 or higher.
		if (!SharedPrefs.OwnUserConfig.isLoggedIn()) {
			sql += " and  msg_status >= 0 ";
		}

		// Descending order with LIMIT selects the newest pageSize rows before the cursor, and the
		// list keeps that newest-first order.
		sql = sql + " order by msg_id desc ,msg_time desc limit " + pageSize;

		try {
			// Rows are converted by MsgRowMapper. On failure the empty list created above is
			// returned.
			GenericRawResults<MsgV3> rawResult = dao.queryRaw(sql, new MsgRowMapper(this));
			list = rawResult.getResults();
		} catch (SQLException e) {
			e.printStackTrace();
		}

		return list;
	}

	/**
	 * 按消息id和时间升序排列。system_type为66的消息排在前面。
	 */
	public static void sortAscending(List<MsgV3> list) {
		Collections.sort(list, ascendingComparator);
	}

	/**
	 * 按消息id和时间降序排列。
	 */
	public static void sortDescending(List<MsgV3> list) {
		Collections.sort(list, descendingComparator);
	}

	public Dao<MsgV3, Integer> getDao() {
		return dao;
	}

	public MsgV3 findMessage(int msgId, int msgFrom, int msgTo) {
		if (dao == null) {
			return null;
		}
		MsgV3 message = null;
		try {
			// Returns the first non-dirty row matching msg_id, sender and receiver, or null if
			// none matches or the query fails.
			message = dao.queryBuilder().where().eq("msg_id", msgId).and()
					.eq("dirty", 0).and().eq("msg_from", msgFrom).and()
					.eq("msg_to", msgTo).queryForFirst();
		} catch (SQLException e) {
			Log.e("MsgDao", e.getMessage(), e);
		}
		return message;
	}

	/**
	 * 在本地数据中查询消息。
	 * 
	 * @param chat
	 *            会话
	 * @return msgId和msgTime都最大的消息。
	 */
	public MsgV3 findLatestMessage(ChatV3 chat) {

		MsgV3 msg = null;

		// A null chat, or a chat without an _id, yields null. A cursor of -1 with page size 1
		// picks the row with the highest msg_id and then msg_time, still subject to the logged-out
		// msg_status filter.
		if (chat != null && chat.get_id() != null) {

			List<MsgV3> msgs = queryMessages(chat.get_id(), -1, -1, 1);
			if (msgs != null && msgs.size() > 0) {
				msg = msgs.get(0);
			}
		}

		return msg;
	}

	public MsgV3 findPersisted(MsgV3 m) throws SQLException {
		if (dao == null) {
			return null;
		}
		// A message that already has a local _id is returned as is, without a query. Otherwise the
		// match is on msg_id and chat_id, and dirty rows are not excluded.
		if (m.get_id() != null) {
			return m;
		} else {

			return dao.queryBuilder().where().eq("msg_id", m.getMsg_id()).and()
					.eq("chat_id", m.getChat_id()).queryForFirst();
		}
	}

	public MsgV3 findByPacketId(String packetId) {

		if (dao == null) {
			return null;
		}
		MsgV3 m = null;
		try {
			m = dao.queryBuilder().where().eq("im_packet_id", packetId).and().eq("dirty", 0)
					.queryForFirst();
		} catch (SQLException e) {
			e.printStackTrace();
		}

		return m;
	}

	public List<MsgV3> findByPassagerRoute(int passagerRouteId) {

		// Passing -1 turns off the isRepost filter.
		return findByPassagerRouteAndRepost(passagerRouteId, -1);
	}

	public List<MsgV3> findByPassagerRouteAndRepost(int passagerRouteId, int isRepost) {

		if (dao == null) {
			return com.google.common.collect.Lists.newArrayList();
		}
		List<MsgV3> msgs = com.google.common.collect.Lists.newArrayList();
		try {

			Where<MsgV3, Integer> where = dao.queryBuilder().where();
			where = where.eq("msg_passager_route_id", passagerRouteId).and().eq("dirty", 0)
					.and().eq("route_delete", 0);

			// Only a non-negative isRepost narrows the query, and rows with route_delete set are
			// always excluded.
			if (isRepost >= 0) {
				where = where.and().eq("isRepost", isRepost);
			}

			msgs = where.query();

		} catch (SQLException e) {
			Log.e("MsgDao", e.getMessage(), e);
		}
		return msgs;
	}

	public List<MsgV3> queryMessagesBefore(ChatV3 chat, int firstVisibleItemMsgId, long firstVisibleItemMsgTime) {

		// The chat and its _id must be non-null because the id is unboxed. The page size comes
		// from AppConfig.cacheVersion.
		return queryMessages(chat.get_id(), firstVisibleItemMsgId, firstVisibleItemMsgTime,
				AppConfig.cacheVersion);
	}

	public int resetFailedStatus() {

		int status = -1;
		if (dao == null) {
			return status;
		}

		// Changes msg_status from -1 to -2 on every row in every chat. Returns the number of rows
		// changed, or -1 if there is no Dao or the update fails.
		UpdateBuilder<MsgV3, Integer> updateStatusBuilder = dao.updateBuilder();

		Where<MsgV3, Integer> w = updateStatusBuilder.where();
		try {
			w.eq("msg_status", -1);
			updateStatusBuilder.updateColumnValue("msg_status", -2);
			status = updateStatusBuilder.update();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return status;
	}

	public List<MsgV3> findByTradeId(int tradeId) {

		List<MsgV3> msgs = com.google.common.collect.Lists.newArrayList();
		if (dao == null) {
			return msgs;
		}

		try {
			msgs = dao.queryBuilder().where().eq("trade_id", tradeId).and()
					.eq("dirty", 0).query();
		} catch (SQLException e) {
			Log.e("MsgDao", e.getMessage(), e);
		}

		return msgs;
	}

	public List<MsgV3> findByRoute(int routeId, int isRepost) {

		List<MsgV3> msgs = com.google.common.collect.Lists.newArrayList();
		if (dao == null) {
			return msgs;
		}

		try {
			msgs = dao
					.queryBuilder()
					.where()
					.eq("msg_route_id", routeId)
					.and()
					.eq("dirty", 0)
					.and()
					.eq("route_delete", 0)
					.and()
					.eq("isRepost", isRepost)
					.query();
		} catch (SQLException e) {
			Log.e("MsgDao", e.getMessage(), e);
		}

		return msgs;
	}

	public List<MsgV3> findPendingSync(int msgId, int user_id, int conn_user_id) {

		List<MsgV3> msgs = com.google.common.collect.Lists.newArrayList();
		if (dao == null) {
			return msgs;
		}

		try {
			QueryBuilder<MsgV3, Integer> builder = dao.queryBuilder();
			// Using lt on msgId + 1 makes the bound inclusive: msgId 50 keeps msg_id up to 50.
			// Only rows with sync 1, msg_sendorreceive 2 and msg_status below 2, from user_id to
			// conn_user_id, are returned, highest msg_id first.
			msgs = builder.orderBy("msg_id", false).where().lt("msg_id", msgId + 1)
					.and().eq("dirty", 0).and().lt("msg_status", 2).and().eq("sync", 1)
					.and().eq("msg_sendorreceive", 2).and().eq("msg_from", user_id)
					.and().eq("msg_to", conn_user_id).query();
		} catch (SQLException e) {
			Log.e("MsgDao", e.getMessage(), e);
		}

		return msgs;
	}

	public void saveMessage(MsgV3 msg) {

		try {
			// Upsert: a stored match lends its _id to msg, so dao.update rewrites that row instead
			// of adding a duplicate. With no match, a new row is created.
			MsgV3 persisted = findPersisted(msg);
			if (persisted == null) {
				dao.create(msg);
			} else {
				msg.set_id(persisted.get_id());
				dao.update(msg);
			}
		} catch (SQLException e) {
			Log.e("MsgDao", e.getMessage(), e);
		}

	}

	public List<MsgV3> findByQuoteId(int quoteId) {

		List<MsgV3> msgs = com.google.common.collect.Lists.newArrayList();
		if (dao == null) {
			return msgs;
		}

		try {
			msgs = dao.queryBuilder().where().eq("quote_id", quoteId).and()
					.eq("dirty", 0).query();
		} catch (SQLException e) {
			Log.e("MsgDao", e.getMessage(), e);
		}

		return msgs;
	}

	public List<MsgV3> findRelatedMessages(MsgV3 msg) {

		List<MsgV3> relateds = com.google.common.collect.Lists.newArrayList();
		if (dao == null) {
			return relateds;
		}

		// Every message gets same-chat rows with its msg_id, and a group-verify message also gets
		// same-chat rows with its msg_host_id. The two lists are joined without removing rows that
		// appear in both.
		if (msg.isGroupVerifyMsg()) {

			List<MsgV3> matchedMsgs = findByChatAndMsgId(msg);
			if (matchedMsgs != null && matchedMsgs.size() > 0) {
				relateds.addAll(matchedMsgs);
			}

			List<MsgV3> hostIdMsgs = findByChatAndHostId(msg);
			if (hostIdMsgs != null && hostIdMsgs.size() > 0) {
				relateds.addAll(hostIdMsgs);
			}
		} else {
			List<MsgV3> matchedMsgs = findByChatAndMsgId(msg);
			if (matchedMsgs != null && matchedMsgs.size() > 0) {
				relateds.addAll(matchedMsgs);
			}
		}

		return relateds;
	}

	public MsgV3 findLatestByChat(int chatId) {

		if (dao == null) {
			return null;
		}

		try {
			// Unlike findLatestMessage, this requires sync 1 and applies no msg_status filter.
			// Descending msg_id, then msg_time, with a limit of 1 picks the newest row.
			Where<MsgV3, Integer> where = dao.queryBuilder().limit(1L)
					.orderBy("msg_id", false).orderBy("msg_time", false).where()
					.eq("chat_id", chatId).and().eq("dirty", 0).and()
					.eq("sync", 1);

			List<MsgV3> relateds = where.query();
			if (relateds != null && relateds.size() > 0) {
				return relateds.get(0);
			}

		} catch (SQLException e) {
			Log.e("MsgDao", e.getMessage(), e);
		}

		return null;
	}

	public List<MsgV3> findByChatAndMsgId(MsgV3 msg) {
		List<MsgV3> list = com.google.common.collect.Lists.newArrayList();
		if (dao == null) {
			return list;
		}

		int msgId = msg.getMsg_id();
		int chatId = msg.getChat_id();

		QueryBuilder<MsgV3, Integer> qb = dao.queryBuilder();
		try {
			list = qb.where().eq("chat_id", chatId).and().eq("dirty", 0).and()
					.eq("msg_id", msgId).query();
		} catch (SQLException e) {
			e.printStackTrace();
		}

		return list;
	}

	public List<MsgV3> findGroupVerifyMessages(int hostId) {

		List<MsgV3> list = com.google.common.collect.Lists.newArrayList();
		if (dao == null) {
			return list;
		}

		QueryBuilder<MsgV3, Integer> qb = dao.queryBuilder();
		try {
			// Searches every chat for non-dirty rows with msg_biz_type 9, this msg_host_id and
			// verify_status 0.
			Where<MsgV3, Integer> w = qb.where().eq("dirty", 0);
			w.and().eq("msg_host_id", hostId).and().eq("verify_status", 0).and()
					.eq("msg_biz_type", 9);
			list = w.query();
		} catch (SQLException e) {
			e.printStackTrace();
		}

		return list;
	}

	public List<MsgV3> findByChatAndHostId(MsgV3 msg) {
		List<MsgV3> list = com.google.common.collect.Lists.newArrayList();

		if (dao == null) {
			return list;
		}

		int hostId = msg.getMsg_host_id();
		int chatId = msg.getChat_id();

		QueryBuilder<MsgV3, Integer> qb = dao.queryBuilder();
		try {
			list = qb.where().eq("chat_id", chatId).and().eq("dirty", 0).and()
					.eq("msg_host_id", hostId).query();
		} catch (SQLException e) {
			e.printStackTrace();
		}

		return list;
	}

	public List<MsgV3> findByMsgId(int msgId) {
		List<MsgV3> msgs = com.google.common.collect.Lists.newArrayList();

		if (dao == null) {
			return msgs;
		}

		try {
			msgs = dao.queryBuilder().where().eq("msg_id", msgId).and().eq("dirty", 0)
					.query();
		} catch (SQLException e) {
			Log.e("MsgDao", e.getMessage(), e);
		}

		return msgs;
	}

	public void markAsRead(MsgV3 msg) {

		// Only a message whose msg_sendorreceive is not 2 and whose msg_biz_type is 6 leads to an
		// update.
		if (dao == null || msg == null || msg.getMsg_sendorreceive() == 2) {
			return;
		}
		if (msg.getMsg_biz_type() != 6) {
			return;
		}

		UpdateBuilder<MsgV3, Integer> builder = dao.updateBuilder();

		try {
			// Sets msg_status from 1 to 2 on every non-dirty row with the same sender, receiver
			// and msg_sendorreceive 1, not only on msg itself.
			builder.where()
					.eq("msg_from", String.valueOf(msg.getMsg_from())).and()
					.eq("msg_to", String.valueOf(msg.getMsg_to())).and()
					.eq("dirty", 0).and().eq("msg_status", 1).and()
					.eq("msg_sendorreceive", 1);

			builder.updateColumnValue("msg_status", 2);
			builder.update();

		} catch (SQLException e) {
			e.printStackTrace();
		}

	}

	MsgV3 findLatestPending(int chatId) {
		if (dao == null) {
			return null;
		}
		QueryBuilder<MsgV3, Integer> qb = dao.queryBuilder();

		try {
			// Returns the highest msg_id among this chat's non-dirty rows with msg_status 1 and
			// msg_sendorreceive 1, or null.
			List<MsgV3> list = qb.orderBy("msg_id", false).limit(1L).where()
					.eq("chat_id", chatId).and().eq("dirty", 0).and()
					.eq("msg_status", 1).and().eq("msg_sendorreceive", 1)
					.query();
			if (list != null && list.size() > 0) {
				return list.get(0);
			}
		} catch (SQLException e) {
			Log.e("MsgDao", e.getMessage(), e);
		}

		return null;
	}

	public void deleteByChat(int chatId) {
		if (dao == null) {
			return;
		}

		DeleteBuilder<MsgV3, Integer> delete = dao.deleteBuilder();
		try {
			// Deletes every row of the chat, dirty or not.
			delete.where().eq("chat_id", chatId);
			delete.delete();
		} catch (SQLException e) {
			e.printStackTrace();
		}

	}

	public int markUnsentById(int id) {

		int status = -1;
		if (dao == null) {
			return status;
		}

		UpdateBuilder<MsgV3, Integer> updateStatusBuilder = dao.updateBuilder();

		Where<MsgV3, Integer> w = updateStatusBuilder.where();
		try {
			// Works like resetFailedStatus but is limited to one _id. Returns 0 when that row's
			// msg_status is not -1.
			w.eq("_id", id).and().eq("msg_status", -1);
			updateStatusBuilder.updateColumnValue("msg_status", -2);
			status = updateStatusBuilder.update();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return status;
	}
}
