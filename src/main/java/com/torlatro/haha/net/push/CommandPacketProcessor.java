/*
 * Acknowledges a command push, then decodes its body's content field, itself a JSON string, into a
 * CommondObject and sends it as a global broadcast.
 */
package com.torlatro.haha.net.push;

import android.content.Intent;

import com.torlatro.haha.HahaApplication;
import com.torlatro.haha.model.CommondObject;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 指令消息处理
 */
public class CommandPacketProcessor extends PacketHandler {

	@Override
	public void handle(String packet) {
		super.handle(packet);
		// The receipt goes out before parsing, so a packet with missing or invalid content is
		// still acknowledged.
		sendReceptPacket();

		JSONObject contentObject = null;
		try {
			if (!getBody().isNull("content")) {
				String content = getBody().optString("content");
				contentObject = new JSONObject(content);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		if (contentObject != null) {
			CommondObject commondObject = new CommondObject(contentObject);
			Intent intent = new Intent("action_network_commond_message");
			intent.putExtra("commond", commondObject);
			HahaApplication.getInstance().sendBroadcast(intent);
		}
	}
}
