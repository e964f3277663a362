package com.torlatro.haha.util;

import com.torlatro.haha.model.ChatV3;
import com.torlatro.haha.ui.chat.ChatDao;

import java.sql.SQLException;

/**
 * @className: ChatCache
 * @classDescription: 保存会话（标题、头像等变化后）
 */
public class ChatCache {

	public static void save(ChatV3 chat) {
		try {
			ChatDao.getInstance().saveChat(chat);
		} catch (SQLException e) {
			Logger.logError("ChatCache", e.getMessage(), e);
		}
	}
}
