/*
 * Handles a conversation summary push. After rejecting duplicates, it builds a ChatV3 keyed by
 * business type and user or group id. It merges in the last message and unread count, plus the
 * nickname and avatar for types 5 and 6, then saves the chat and posts a change event. Dismissed
 * message ids listed in pre2Ids are recorded next. Receipts are posted through EventBus as
 * PendingPacket objects rather than written to the socket.
 */
package com.torlatro.haha.net.push;

import android.os.Bundle;
import android.text.TextUtils;

import com.torlatro.haha.model.ChatV3;
import com.torlatro.haha.model.MsgV3;
import com.torlatro.haha.net.packet.ReceptPacket;
import com.torlatro.haha.ui.chat.ChatDao;
import com.torlatro.haha.ui.chat.ChatUtils;
import com.torlatro.haha.ui.chat.pending.PendingPacket;
import com.torlatro.haha.ui.chat.pending.PendingRequest;
import com.torlatro.haha.util.ImLogger;
import com.torlatro.haha.util.MsgUtils;
import com.torlatro.haha.util.StringUtils;

import java.sql.SQLException;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

public class ConversationPacketProcessor extends PacketHandler {

	/**
	 * 更新未读数和相关数据
	 * 
	 * @param chatV3
	 * @param num
	 * @param msg
	 */
	private void updateChatUnread(ChatV3 chatV3, int num, MsgV3 msg) {
		// 更新Chat详细
		ChatUtils.updateLastMsg(chatV3, msg);

		// 更新未读
		chatV3.setUnread_num(chatV3.getUnread_num() + num);
		// The unread count is added to the stored value before saving; a failed save is only
		// logged.
		try {
			ChatDao.getInstance().saveChatKeepId(chatV3);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 更新Chat对应的信息
	 * 
	 * @param ChatV3
	 * @param name
	 * @param avatar
	 */
	private void updateChatInfo(ChatV3 ChatV3, String name, String avatar) {

		if (ChatV3 == null) {
			return;
		}

		if (!isEmptyName(name)) {
			ChatV3.setTitle(name);
		}

		if (StringUtils.isValid(avatar)) {
			ChatV3.setAvatar(avatar);
		}
	}

	private boolean isEmptyName(String name) {
		boolean result = false;
		// The literal strings "null" and "NULL" count as empty, so they never overwrite a title.
		if (TextUtils.isEmpty(name) || name.equals("null") || name.equals("NULL")) {
			result = true;
		}
		return result;
	}

	@Override
	protected void sendReceptPacket() {
		ReceptPacket receptPacket = new ReceptPacket("C1016");
		// The receipt carries the incoming packet's id.
		receptPacket.setId(getPacketId());
		EventBus.getDefault().post(new PendingPacket(receptPacket));
	}

	@Override
	public void handle(String packet) {
		super.handle(packet);

		// A packet already seen is acknowledged again but not applied twice.
		if (isReceived()) {
			sendReceptPacket();
			return;
		} else {
			saveReceive();
		}

		JSONObject jsonObject = getBody();
		if (jsonObject.isNull("biztype")) {
			return;
		}

		ChatV3 ChatV3 = null;
		int msgType = jsonObject.optInt("biztype");
		int userId = 0;
		int groupId = 0;// 群id

		// Types 1-4 and 7-11 need no ids, 5 carries a group id and 6 a user id; any other type is
		// acknowledged and dropped.
		switch (msgType) {
		case 1:
		case 2:
		case 3:
		case 4:
		case 7:
		case 8:
		case 9:
		case 10:
		case 11:
			break;

		case 5:
			if (!jsonObject.isNull("groupId")) {
				groupId = jsonObject.optInt("groupId");
			}
			break;

		case 6:
			if (!jsonObject.isNull("userId")) {
				userId = jsonObject.optInt("userId");
			}
			break;
		default:
			sendReceptPacket();
			return;
		}

		// optInt yields 0 when num is missing.
		int unreadNum = jsonObject.optInt("num");
		JSONObject lastObject = jsonObject.optJSONObject("last");

		if (lastObject == null) {
			sendReceptPacket();
			return;
		}

		MsgV3 msgV3 = MsgUtils.parseMsgByHeader(lastObject, msgType);
		if (msgV3 == null) {
			sendReceptPacket();
			return;
		}
		ChatV3 = new ChatV3();
		ChatV3.setMsg_biz_type(msgType);
		ChatV3.setUser_id(userId);
		ChatV3.setGroup_id(groupId);

		ChatUtils.refreshChat(ChatV3);

		if (ChatV3.getMsg_biz_type() == 6
				|| ChatV3.getMsg_biz_type() == 5) {
			updateChatInfo(ChatV3, jsonObject.optString("nickname"), jsonObject.optString("avatar"));
		}
		updateChatUnread(ChatV3, unreadNum, msgV3);

		Bundle bundle = new Bundle();
		bundle.putParcelable("chat", ChatV3);
		EventBus.getDefault().post(new PendingRequest("key_object_changed_chat", bundle));

		String pre2Num = "";
		if (!jsonObject.isNull("pre2Num")) {
			pre2Num = jsonObject.optString("pre2Num");
		}

		if (!jsonObject.isNull("pre2Ids")) {
			String pre2Ids = jsonObject.optString("pre2Ids");
			if (!TextUtils.isEmpty(pre2Ids)) {
				String[] ids = pre2Ids.split(",");
				// More unread messages than listed ids adds a dismiss entry. For example, num 5
				// with "11,12,13" gives 5 > 3, and all three ids are then recorded.
				if (unreadNum > ids.length) {
					ChatUtils.addDismissMsg(ChatV3);
					ImLogger.logMessage("ConversitionPacketProcesser", "unreadNum>ids.length and add a level");
				}
				// A string of only commas splits to an empty array, so this check can skip the
				// loop.
				if (ids.length > 0) {
					for (String id : ids) {
						MsgUtils.recordDismissedMsg(ChatV3, id);
					}
				}
			}
		}
		sendReceptPacket();
	}

}
