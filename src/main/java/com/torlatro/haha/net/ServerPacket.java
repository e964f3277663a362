/*
 * Wraps one received JSON line, reading its header field at construction. On dispatch it hands the
 * raw JSON to the handler that PacketHandler.createHandler picks for that header.
 */
package com.torlatro.haha.net;

import android.text.TextUtils;

import com.torlatro.haha.net.push.PacketHandler;

import org.json.JSONException;
import org.json.JSONObject;

public class ServerPacket {

	String json;
	String header;

	public ServerPacket(String json) {
		this.json = json;
		JSONObject jsonObject = null;
		// Stays empty when the JSON is invalid or has no non-null header, which makes dispatch do
		// nothing.
		header = "";
		try {
			jsonObject = new JSONObject(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		if (jsonObject != null) {
			if (!jsonObject.isNull("header")) {
				try {
					header = jsonObject.getString("header");
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}

	public void dispatch() {
		if (!TextUtils.isEmpty(header)) {
			PacketHandler handler = PacketHandler.createHandler(header);
			if (handler != null) {
				handler.handle(json);
			}
		}
	}
}
