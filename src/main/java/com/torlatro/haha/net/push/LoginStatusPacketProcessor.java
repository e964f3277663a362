/*
 * Acts on a login status push according to its body's code string. Code 0 forces a location update
 * and an exception upload, and 1 and 10 lead to unlog or logout broadcasts. Code 3 marks a sent
 * message as failed and removes it, while 2, 11 and 12 post notices under key_notify_S3000. Any
 * other or missing code does nothing.
 */
package com.torlatro.haha.net.push;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.torlatro.haha.HahaApplication;
import com.torlatro.haha.cache.ResourceDownloader;
import com.torlatro.haha.model.MsgV3;
import com.torlatro.haha.ui.chat.ChatUtils;
import com.torlatro.haha.ui.chat.pending.PendingNotify;
import com.torlatro.haha.util.MsgUtils;
import com.torlatro.haha.util.SharedPrefs;

import de.greenrobot.event.EventBus;

public class LoginStatusPacketProcessor extends PacketHandler {

	/**
	 * 更改定位
	 */
	private void modifyLocation() {
		Intent intent = new Intent("action_network_modify_location");
		intent.putExtra("force", true);
		HahaApplication.getInstance().sendBroadcast(intent);

		ResourceDownloader.getInstance().uploadExceptions();
	}

	@Override
	public void handle(String packet) {
		super.handle(packet);

		String code = getBody().optString("code");
		String info = getBody().optString("info");

		if ("0".equals(code)) {

			// 更改定位
			modifyLocation();
		} else if ("1".equals(code)) {

			// Code 1 while logged in only reports the unlogged state; when not logged in it goes
			// straight to logout with the server's info text.
			if (SharedPrefs.OwnUserConfig.isLoggedIn()) {
				HahaApplication.getInstance().sendBroadcast(new Intent("action_network_user_unlog"));
			} else {
				logout(info);
			}
		} else if ("2".equals(code)) {

			EventBus.getDefault().post(new PendingNotify("key_notify_S3000", "群不存在"));
		} else if ("3".equals(code)) {

			MsgV3 msgV3 = MsgUtils.queryMsgByImPacketId(getBody().optString("id"));
			// Only a stored message whose sync is not 1 is changed. It gets status -2 and sync 0,
			// its chat state follows, and the row is deleted. The same object is still broadcast
			// to the UI.
			if (msgV3 != null && msgV3.get_id() != null && msgV3.getSync() != 1) {
				msgV3.setMsg_status(-2);
				msgV3.setSync(0);
				ResourceDownloader.getInstance().processMessage(msgV3);
				ChatUtils.updateChatState(msgV3.get_id(), -2);
				MsgUtils.deleteMsg(msgV3);
				// 发送消息到ui
				Intent intent = new Intent("action_contants_msg_send_status_changed");
				intent.putExtra("MsgV3", msgV3);
				LocalBroadcastManager.getInstance(HahaApplication.getInstance().getApplicationContext()).sendBroadcast(intent);
				EventBus.getDefault().post(new PendingNotify("key_notify_S3000", "不是本群成员"));
			}
		} else if ("10".equals(code)) {

			logout(info);
		} else if ("11".equals(code)) {

			EventBus.getDefault().post(new PendingNotify("key_notify_S3000", "device_identifier err"));
		} else if ("12".equals(code)) {

			EventBus.getDefault().post(new PendingNotify("key_notify_S3000", "identifier err"));
		}
	}

	void logout(String info) {
		// The info text from the packet travels with the logout broadcast.
		Intent intent = new Intent("action_network_logout");
		intent.putExtra("info", info);
		HahaApplication.getInstance().sendBroadcast(intent);
	}
}
