/*
 * Applies a read receipt. From a comma list of message ids it takes the highest numeric one. Each
 * message the DAO returns for that id, chat id and chat type is marked read (status 2) with a read
 * time. The chat's description is then updated and the changed ids are broadcast locally.
 */
package com.torlatro.haha.net.push;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.torlatro.haha.HahaApplication;
import com.torlatro.haha.database.DatabaseHelper;
import com.torlatro.haha.model.MsgV3;
import com.torlatro.haha.ui.chat.ChatUtils;
import com.torlatro.haha.ui.chat.MsgDao;
import com.torlatro.haha.util.Logger;

import java.sql.SQLException;
import java.util.List;

import org.json.JSONObject;

/**
 * 消息已读状态
 */
public class MessageReadedStatusPacketProcessor extends PacketHandler {

	@Override
	public void handle(String packet) {
		super.handle(packet);

		JSONObject jsonObject = getBody();
		if (jsonObject == null || TextUtils.isEmpty(jsonObject.toString())) {
			return;
		}

		// from and to carry the chat type and chat id; both are parsed with Integer.parseInt
		// below, so a missing or non-numeric value throws out of handle.
		String msgIds = jsonObject.optString("msgId");
		String chatType = jsonObject.optString("from");
		String chatId = jsonObject.optString("to");

		if (TextUtils.isEmpty(msgIds)) {
			Logger.logWarn("MessageReadedStatusPacketProcessor", "packeInfo:" + packet);
			return;
		}

		String[] msgIdArray = null;
		msgIdArray = msgIds.split(",");
		// A list of only commas splits to an empty array and is rejected here.
		if (msgIdArray.length == 0) {
			Logger.logWarn("MessageReadedStatusPacketProcessor", "packeInfo:" + packet);
			return;
		}

		Context appContext = HahaApplication.getInstance().getApplicationContext();
		DatabaseHelper databaseHelper = OpenHelperManager.getHelper(appContext, DatabaseHelper.class);
		MsgDao msgDao = new MsgDao(databaseHelper);
		int lastMsg_id = 0;

		for (String msgId : msgIdArray) {

			try {
				int id = Integer.parseInt(msgId);
				// Non-numeric entries are skipped; e.g. "7,x,12,9" gives 12, and input with no
				// valid entries leaves 0.
				if (lastMsg_id == 0 || lastMsg_id < id) {
					lastMsg_id = id;
				}
			} catch (NumberFormatException e) {
				continue;
			}
		}

		// 把这之前的所有状态都修改
		List<MsgV3> msgV3s = msgDao.findPendingSync(lastMsg_id, Integer.parseInt(chatId), Integer
				.parseInt(chatType));
		String _ids = "";
		if (msgV3s != null && msgV3s.size() > 0) {

			// The chat id sent in the broadcast comes from the first returned message.
			int chatState = msgV3s.get(0).getChat_id();
			for (MsgV3 msgV3 : msgV3s) {
				msgV3.setMsg_status(2);
				msgV3.setSend_read_datetime(System.currentTimeMillis());
				// Ids are joined with a leading comma that is stripped below; e.g. 4 and 5 give
				// ",4,5" and then "4,5".
				_ids += ("," + msgV3.get_id());
				try {
					msgDao.getDao().update(msgV3);
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}

			// 修改chat表中状态描述
			if (!TextUtils.isEmpty(_ids)) {
				_ids = _ids.substring(1);
				ChatUtils.updateChatDesc(_ids, 2);

				// 信息状态发生改变，发消息通知刷新界面
				if (!TextUtils.isEmpty(_ids)) {

					Intent intent = new Intent("action_contants_modify_send_status");
					intent.putExtra("_ids", _ids);
					intent.putExtra("chatId", chatState);
					intent.putExtra("lastMsg_id", lastMsg_id);
					intent.putExtra("type", 2);
					LocalBroadcastManager.getInstance(appContext).sendBroadcast(intent);
				}
			}
		}
	}
}
