/*
 * Applies a delivery receipt for one message. It looks the message up by id, chat id and chat type
 * and raises its status to delivered (1) with a delivery time. It then updates the chat state and
 * broadcasts the change locally.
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

import org.json.JSONObject;

/**
 * 消息发送，送达状态
 */
public class MessageReceiveStatusPacketProcessor extends PacketHandler {
	
	@Override
	public void handle(String packet) {
		super.handle(packet);
		
		JSONObject jsonObject = getBody();
		
		if(jsonObject == null || TextUtils.isEmpty(jsonObject.toString())) {
			return;
		}
		
		String msgId = jsonObject.optString("msgId");
		String chatType = jsonObject.optString("from");
		String chatId = jsonObject.optString("to");
		
		if(TextUtils.isEmpty(msgId)) {
			Logger.logWarn("MessageReceiveStatusPacketProcessor", "packeInfo:"+packet);
			return;
		}
		
		Context appContext = HahaApplication.getInstance().getApplicationContext();
		DatabaseHelper databaseHelper = OpenHelperManager
				.getHelper(appContext, DatabaseHelper.class);
		MsgDao msgDao = new MsgDao(databaseHelper);
		
		// msgId, to and from are parsed with Integer.parseInt, so a missing or non-numeric value
		// throws out of handle.
		MsgV3 msgV3 = msgDao.findMessage(Integer.parseInt(msgId), Integer.parseInt(chatId),
				Integer.parseInt(chatType));

		// Only statuses below 1 are raised, so a message already marked read (2) is not set back
		// to delivered, and a repeated receipt does nothing.
		if(msgV3!=null && msgV3.getMsg_status()<1) {
			msgV3.setMsg_status(1);
			msgV3.setSend_deliver_datetime(System.currentTimeMillis());
			try {
				msgDao.getDao().update(msgV3);
			} catch (SQLException e) {
				e.printStackTrace();
			}
			ChatUtils.updateChatState(msgV3.get_id(),1);
			// 发送状态修改了，通知刷新界面
			Intent intent = new Intent("action_contants_modify_send_status");
			// The broadcast uses the same keys as the read-status one, with type 1 and this single
			// id as both _ids and lastMsg_id.
			intent.putExtra("_ids", String.valueOf(msgV3.get_id()));
			intent.putExtra("type", 1);
			intent.putExtra("chatId", msgV3.getChat_id());
			intent.putExtra("lastMsg_id", msgV3.get_id());
			LocalBroadcastManager.getInstance(appContext).sendBroadcast(intent);
		}
	}

}
