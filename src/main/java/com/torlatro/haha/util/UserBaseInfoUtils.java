/*
 * Reads and writes cached user profiles, keyed by user and group, through ChatUserDao.
 * getUserBaseInfo answers at once from the local store and queues a UserBatcher fetch when the
 * entry is absent, for another group or stale. saveUserBaseInfo stores a profile and fills in an
 * untitled type 6 chat's title and avatar from it.
 */
package com.torlatro.haha.util;

import android.text.TextUtils;
import android.util.Log;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.torlatro.haha.HahaApplication;
import com.torlatro.haha.database.DatabaseHelper;
import com.torlatro.haha.cache.UserBatcher;
import com.torlatro.haha.model.ChatV3;
import com.torlatro.haha.model.UserBaseInfo;
import com.torlatro.haha.ui.chat.ChatDao;
import com.torlatro.haha.ui.chat.ChatUserDao;

public class UserBaseInfoUtils {

	public static UserBaseInfo getUserBaseInfo(int userId, int groupId) {
		
		UserBaseInfo userBaseInfo = null;
			
		// The logged-in user's own info comes from UserBaseInfo.getOwnBaseInfo without touching
		// the database, unless that returns null.
		if (SharedPrefs.OwnUserConfig.isLoggedIn()
				&& userId == SharedPrefs.OwnUserConfig.getId()) {
			userBaseInfo = UserBaseInfo.getOwnBaseInfo();
			if (userBaseInfo != null) {
				return userBaseInfo;
			}
		}
		
		try {
			DatabaseHelper helper = OpenHelperManager.getHelper(HahaApplication
					.getInstance().getApplicationContext(), DatabaseHelper.class);
			ChatUserDao dao = new ChatUserDao(helper);
			userBaseInfo = dao.findUserInfo(userId, groupId);

			// The enqueue does not wait, so the caller still gets the stored entry, stale or null,
			// and sees fresh data only on a later call.
			if (userBaseInfo == null
					|| userBaseInfo.getGroup_id() != groupId
					|| userBaseInfo.needUpdate()) {

				UserBaseInfo info = new UserBaseInfo();
				info.setUser_id(userId);
				info.setGroup_id(groupId);
				
				UserBatcher.getInstance().enqueueUser(info);
			}
		} catch (Exception e) {
			Log.e("UserBaseInfoUtils", e.getMessage(),e);
			userBaseInfo = null;
		}
		return userBaseInfo;
	}

	public static void saveUserBaseInfo(UserBaseInfo info){
		// Profiles without a nickname are not stored.
		if(info == null || TextUtils.isEmpty(info.getUser_nick())){
			return;
		}
		if (SharedPrefs.OwnUserConfig.isLoggedIn()) {
			info.setOwn_user_id(SharedPrefs.OwnUserConfig.getId());
		}
		try {
			DatabaseHelper helper = OpenHelperManager.getHelper(HahaApplication
					.getInstance().getApplicationContext(), DatabaseHelper.class);
			ChatUserDao dao = new ChatUserDao(helper);
			info.setLast_modify_time(System.currentTimeMillis());
			dao.saveUserInfo(info);
			
			ChatV3 chat = new ChatV3();
			// Looks up the type 6 chat with this user; a chat that already has a title is left as
			// it is.
			chat.setMsg_biz_type(6);
			chat.setUser_id(info.getUser_id());
			chat = ChatDao.getInstance().findChat(chat);
			if(chat != null && TextUtils.isEmpty(chat.getTitle())){
				chat.setTitle(info.getUser_nick());
				chat.setAvatar(info.getUser_avatar());
				ChatDao.getInstance().saveChatKeepId(chat);
			}
			
				
		} catch (Exception e) {
			Log.e("UserBaseInfoUtils", e.getMessage(),e);
		}
	}

}
