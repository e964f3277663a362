/*
 * Base for every outgoing packet. The constructor wraps the header code in a PacketHead with its
 * own id, and subclasses supply the body through buildBody. toFullJson puts that body under the
 * key body next to the head fields. toString falls back to "json err" when building fails.
 */
package com.torlatro.haha.net.packet;

import android.os.Parcelable;

import com.torlatro.haha.model.MsgV3;
import com.torlatro.haha.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class IMPacket implements Parcelable {

	protected PacketHead head;

	private boolean repeat = false;

	IMPacket(String head) {
		this.head = new PacketHead(head);
	}

	public abstract JSONObject buildBody() throws JSONException;

	public void setPacketId(String packetId) {
		if (head != null)
			head.setId(packetId);
	}

	public void setRepeat(boolean repeat) {
		this.repeat = repeat;
	}

	public boolean isRepeat() {
		return repeat;
	}

	public PacketHead getHead() {
		return head;
	}

	public JSONObject toFullJson() throws JSONException {
		// head.toJson builds a fresh object on each call, so adding body here does not alter the
		// head.
		JSONObject obj = head.toJson();
		obj.put("body", buildBody());
		// only the head is logged; bodies may carry credentials
		Logger.logWarn("IMPacket","packetJson:"+head.toJson().toString());
		return obj;
	}

	@Override
	public String toString() {
		String out = "json err";
		try {
			out = toFullJson().toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return out;
	}


	public abstract MsgV3 getMsg();

}
