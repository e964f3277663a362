/*
 * Stores and looks up UserBaseInfo rows with ORMLite, scoped to the logged-in user's id, or to -1
 * when no one is logged in. findUserInfo picks the best row for a user and group, and saveUserInfo
 * uses that lookup to choose between insert and update.
 */
package com.torlatro.haha.ui.chat;

import android.util.Log;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.torlatro.haha.database.DatabaseHelper;
import com.torlatro.haha.model.UserBaseInfo;
import com.torlatro.haha.util.SharedPrefs;

import java.sql.SQLException;

public class ChatUserDao {

	private Dao<UserBaseInfo, Integer> dao;

	/**
	 * If the DAO cannot be obtained, the error is logged and dao stays null, so findUserInfo then
	 * returns null.
	 */
	public ChatUserDao(DatabaseHelper dbHelper) {
		try {
			dao = dbHelper.getUserBaseInfoDao();

		} catch (SQLException e) {
			Log.e("ChatDao", e.getMessage(), e);
		}
	}

	public UserBaseInfo findUserInfo(int userId, int groupId) {
		if (dao == null) {
			return null;
		} else {
			QueryBuilder<UserBaseInfo, Integer> queryBuilder = dao
					.queryBuilder();
			// Sorting group_id in descending order puts a positive group row ahead of the -1 row,
			// so for user 7 and group 3 the group-3 row wins; ties go to the newest
			// last_modify_time.
			queryBuilder.orderBy("group_id", false).orderBy(
					"last_modify_time", false);

			Where<UserBaseInfo, Integer> where = queryBuilder.where();
			try {
				where.eq("user_id", userId);
				// A group id of zero or less matches only rows stored with group -1.
				if (groupId <= 0) {
					where.and().eq("group_id", -1);
				} else {
					where.and().in("group_id", groupId,
							-1);
				}
				
				if (SharedPrefs.OwnUserConfig.isLoggedIn()) {
					where.and().eq("own_user_id",
							SharedPrefs.OwnUserConfig.getId());
				} else {
					where.and().eq("own_user_id", -1);
				}

				return where.queryForFirst();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	/**
	 * synchronized so that two saves through this instance cannot both miss an existing row and
	 * insert duplicates.
	 */
	public synchronized void saveUserInfo(UserBaseInfo chat) {
		try {
			
			if (SharedPrefs.OwnUserConfig.isLoggedIn()) {
				chat.setOwn_user_id(SharedPrefs.OwnUserConfig.getId());
			} else {
				chat.setOwn_user_id(-1);
			}
			
			int groupId = chat.getGroup_id() > 0 ? chat.getGroup_id()
					: -1;
			
			UserBaseInfo info = findUserInfo(chat.getUser_id(), groupId);
			// A match from another group, such as the -1 row found while saving group 3, is not
			// overwritten; a new row is created instead.
			if (info == null || info.getGroup_id() != groupId) {
				dao.create(chat);
			} else {
				chat.set_id(info.get_id());
				dao.update(chat);
			}

		} catch (SQLException e) {
			Log.e("ChatDao", e.getMessage(), e);
		}
	}

}
