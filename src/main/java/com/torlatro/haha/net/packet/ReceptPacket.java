/*
 * Builds a packet whose header code is chosen by the caller. Its body carries an id and, when
 * non-empty, a msgId, both set through setters before buildBody runs.
 */
package com.torlatro.haha.net.packet;

import android.os.Parcel;
import android.text.TextUtils;

import com.torlatro.haha.model.MsgV3;

import org.json.JSONException;
import org.json.JSONObject;

public class ReceptPacket extends IMPacket {

	private String id;
	private String msgId;

	public ReceptPacket(String head) {
		super(head);
	}

	@Override
	public JSONObject buildBody() throws JSONException {
		JSONObject o = new JSONObject();
		o.put("id", id);
		// A null or empty msgId is left out of the body instead of being sent blank.
		if (!TextUtils.isEmpty(msgId))
			o.put("msgId", msgId);
		return o;
	}

	@Override
	public MsgV3 getMsg() {
		return null;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setMsgId(String msgId) {
		this.msgId = msgId;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

	}

}
