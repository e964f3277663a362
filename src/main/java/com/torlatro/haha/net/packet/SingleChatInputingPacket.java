/*
 * Builds a C5003 packet naming a recipient given at construction. The sender id is read from
 * SharedPrefs each time buildBody runs rather than stored.
 */
package com.torlatro.haha.net.packet;

import android.os.Parcel;

import com.torlatro.haha.model.MsgV3;
import com.torlatro.haha.util.Logger;
import com.torlatro.haha.util.SharedPrefs;

import org.json.JSONException;
import org.json.JSONObject;

public class SingleChatInputingPacket extends IMPacket {
	String to;

	public SingleChatInputingPacket(String to) {
		super("C5003");
		this.to = to;
	}

	@Override
	public JSONObject buildBody() throws JSONException {
		JSONObject obj = new JSONObject();
		obj.put("to", this.to);
		// Because this is read at build time, a change of own user between construction and
		// sending shows up in the body.
		obj.put("from", String.valueOf(SharedPrefs.OwnUserConfig.getId()));
		Logger.logWarn("SingleChatInputingPacket", "getPacketJson"
				+ obj.toString());
		return obj;
	}

	@Override
	public MsgV3 getMsg() {
		return null;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
	}

}
