package com.torlatro.haha.ui.chat;

import android.content.Context;
import android.util.Log;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.stmt.Where;
import com.torlatro.haha.HahaApplication;
import com.torlatro.haha.database.DatabaseHelper;
import com.torlatro.haha.model.ChatV3;
import com.torlatro.haha.util.SharedPrefs;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * 会话表（haha.db 的 ChatV3）的读写。
 * 一个会话由业务类型、所属用户（own_user_id）和对方（私聊为 user_id，群聊为 group_id）确定，
 * 与 ChatV3.equalsChat 的判断一致。
 */
public class ChatDao {

	private static final String TAG = "ChatDao";

	private static ChatDao instance;

	private Dao<ChatV3, Integer> dao;

	private ChatDao(DatabaseHelper helper) {
		try {
			dao = helper.getDao(ChatV3.class);
		} catch (SQLException e) {
			Log.e(TAG, e.getMessage(), e);
		}
	}

	public static synchronized ChatDao getInstance() {
		if (instance == null) {
			Context context = HahaApplication.getInstance().getApplicationContext();
			instance = new ChatDao(OpenHelperManager.getHelper(context, DatabaseHelper.class));
		}
		return instance;
	}

	/**
	 * 当前身份下某业务类型的会话所属用户：附近、随便看看、活动不分用户，其余属于登录用户（未登录为 -1）
	 */
	static int ownerOf(int bizType) {
		switch (bizType) {
		case 1:
		case 3:
		case 4:
			return -1;
		default:
			return SharedPrefs.OwnUserConfig.isLoggedIn() ? SharedPrefs.OwnUserConfig.getId() : -1;
		}
	}

	/**
	 * 当前用户可见的全部会话
	 */
	public List<ChatV3> getChats() {
		List<ChatV3> chats = new ArrayList<ChatV3>();
		if (dao == null) {
			return chats;
		}
		try {
			List<Integer> owners = new ArrayList<Integer>();
			owners.add(-1);
			if (SharedPrefs.OwnUserConfig.isLoggedIn()) {
				owners.add(SharedPrefs.OwnUserConfig.getId());
			}
			List<ChatV3> rows = dao.queryBuilder().where().in("own_user_id", owners).query();
			for (ChatV3 chat : rows) {
				if (chat.getOwn_user_id() == ownerOf(chat.getMsg_biz_type())) {
					chats.add(chat);
				}
			}
		} catch (SQLException e) {
			Log.e(TAG, e.getMessage(), e);
		}
		return chats;
	}

	public ChatV3 getChatById(int id) throws SQLException {
		if (dao == null) {
			return null;
		}
		return dao.queryForId(id);
	}

	/**
	 * 按会话的身份查找已保存的会话
	 */
	public ChatV3 findChat(ChatV3 chat) throws SQLException {
		if (dao == null || chat == null) {
			return null;
		}
		QueryBuilder<ChatV3, Integer> builder = dao.queryBuilder();
		Where<ChatV3, Integer> where = builder.where();
		where.eq("msg_biz_type", chat.getMsg_biz_type()).and().eq("own_user_id", chat.getOwn_user_id());
		if (chat.getMsg_biz_type() == 6) {
			where.and().eq("user_id", chat.getUser_id());
		} else if (chat.getMsg_biz_type() == 5) {
			where.and().eq("group_id", chat.getGroup_id());
		}
		return builder.queryForFirst();
	}

	/**
	 * 保存会话：没有本地 id 时按身份找已有的一行并沿用它的 id（标题、头像为空时沿用已存的），找不到就新建。
	 * 保存后 chat 带有本地 id。
	 */
	public void saveChat(ChatV3 chat) throws SQLException {
		if (dao == null || chat == null) {
			return;
		}
		if (chat.get_id() == null) {
			ChatV3 stored = findChat(chat);
			if (stored == null) {
				dao.create(chat);
				return;
			}
			chat.set_id(stored.get_id());
			if (isEmpty(chat.getTitle())) {
				chat.setTitle(stored.getTitle());
			}
			if (isEmpty(chat.getAvatar())) {
				chat.setAvatar(stored.getAvatar());
			}
		}
		dao.createOrUpdate(chat);
	}

	/**
	 * 按 chat 自己的本地 id 保存整行；还没有 id 的按 saveChat 处理
	 */
	public void saveChatKeepId(ChatV3 chat) throws SQLException {
		if (dao == null || chat == null) {
			return;
		}
		if (chat.get_id() == null) {
			saveChat(chat);
		} else {
			dao.createOrUpdate(chat);
		}
	}

	/**
	 * 会话已读：未读数清零
	 */
	public void markRead(ChatV3 chat) throws SQLException {
		if (dao == null || chat == null) {
			return;
		}
		Integer id = chat.get_id();
		if (id == null) {
			ChatV3 stored = findChat(chat);
			if (stored == null) {
				chat.setUnread_num(0);
				return;
			}
			id = stored.get_id();
		}
		UpdateBuilder<ChatV3, Integer> builder = dao.updateBuilder();
		builder.updateColumnValue("unread_num", 0);
		builder.where().idEq(id);
		builder.update();
		chat.setUnread_num(0);
	}

	/**
	 * 置顶状态（sort_id、sort_time）写回数据库
	 */
	public void updateSortOrder(ChatV3 chat) throws SQLException {
		if (dao == null || chat == null) {
			return;
		}
		Integer id = chat.get_id();
		if (id == null) {
			ChatV3 stored = findChat(chat);
			if (stored == null) {
				return;
			}
			id = stored.get_id();
			chat.set_id(id);
		}
		UpdateBuilder<ChatV3, Integer> builder = dao.updateBuilder();
		builder.updateColumnValue("sort_id", chat.getSort_id());
		builder.updateColumnValue("sort_time", chat.getSort_time());
		builder.where().idEq(id);
		builder.update();
	}

	/**
	 * 最后一条消息（本地 id 为 msgLocalId）发送状态变化时，更新会话列表上显示的发送状态
	 */
	public void updateLastMsgSendStatus(int msgLocalId, int status) {
		if (dao == null) {
			return;
		}
		try {
			UpdateBuilder<ChatV3, Integer> builder = dao.updateBuilder();
			builder.updateColumnValue("last_msg_send_status", status);
			builder.where().eq("last_msg_id", msgLocalId);
			builder.update();
		} catch (SQLException e) {
			Log.e(TAG, e.getMessage(), e);
		}
	}

	/**
	 * 连接断开后，仍在发送中（-1）的最后一条消息一律标为发送失败（-2）
	 */
	public void resetFailedSendStatus() throws SQLException {
		if (dao == null) {
			return;
		}
		UpdateBuilder<ChatV3, Integer> builder = dao.updateBuilder();
		builder.updateColumnValue("last_msg_send_status", -2);
		builder.where().eq("last_msg_send_status", -1);
		builder.update();
	}

	/**
	 * 删除会话这一行
	 */
	void deleteChat(ChatV3 chat) throws SQLException {
		if (dao == null || chat == null || chat.get_id() == null) {
			return;
		}
		dao.deleteById(chat.get_id());
	}

	private static boolean isEmpty(String text) {
		return text == null || text.length() == 0;
	}
}
