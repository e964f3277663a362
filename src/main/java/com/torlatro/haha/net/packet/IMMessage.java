/*
 * Turns a MsgV3 into an outgoing chat packet. At construction, fillFields copies the message's
 * type, content, addressing, time, url and property into strings, together with the current
 * location from LocationManager. buildBody later emits them with the repeat flag kept by IMPacket.
 * The one-argument constructor uses header C1002, while subclasses pass their own header, and
 * getMsg hands back the source message.
 */
package com.torlatro.haha.net.packet;

import android.os.Parcel;
import android.text.TextUtils;

import com.torlatro.haha.api.LocationManager;
import com.torlatro.haha.model.CurrentLocation;
import com.torlatro.haha.model.MsgV3;
import com.torlatro.haha.util.Logger;
import com.torlatro.haha.util.MessageTypes;

import org.json.JSONException;
import org.json.JSONObject;

public class IMMessage extends IMPacket {

	private String type;
	private String content;
	private String to;
	private String from;
	private String time;
	private String url;
	private String property;
	private String lng;
	private String lat;
	private MsgV3 msg;

	public IMMessage(MsgV3 msg) {
		super("C1002");
		fillFields(msg);
	}

	public IMMessage(MsgV3 msg, String header) {
		super(header);
		fillFields(msg);
	}

	private void fillFields(MsgV3 msg) {
		// A message that already has a packet id keeps it in the head; an empty one leaves the id
		// that PacketHead generated.
		if (!TextUtils.isEmpty(msg.getIm_packet_id()))
			setPacketId(msg.getIm_packet_id());
		this.type = MessageTypes.contentTypeName(msg);
		this.content = msg.getMsg_content();
		// Appending an empty string converts whatever the getter returns to text, so a null
		// reference would become the text null.
		this.to = msg.getMsg_to() + "";
		this.from = msg.getMsg_from() + "";
		this.time = msg.getMsg_time() + "";
		this.url = msg.getMsg_url();
		this.property = msg.getMsg_property();
		// Location is sampled now, so the coordinates sent are those at construction, not at send
		// time.
		CurrentLocation currentLoaction = LocationManager.getInstance()
				.getCurrentLocation();
		this.lng = String.valueOf(currentLoaction.getLng());
		this.lat = String.valueOf(currentLoaction.getLat());
		this.msg = msg;
		// toFullJson calls buildBody, which reads the fields set above, so this logging must stay
		// after them.
		try {
			Logger.logWarn("IMMessage", "IMMessage create JsonObj：" + toFullJson().toString());
		} catch (JSONException e) {
			Logger.logWarn("IMMessage", "IMMessage create JsonObj：");
			e.printStackTrace();
		}
	}


	@Override
	public JSONObject buildBody() throws JSONException {
		JSONObject obj = new JSONObject();
		obj.put("type", this.type);
		obj.put("content", this.content);

		obj.put("to", this.to);
		obj.put("from", this.from);
		obj.put("time", this.time);
		obj.put("url", this.url);
		obj.put("property", this.property);
		obj.put("lng", this.lng);
		obj.put("lat", this.lat);
		// The flag is read when the body is built, so calling setRepeat after construction still
		// changes the body.
		obj.put("repeat", isRepeat() ? "1" : "0");

		Logger.logWarn("IMMessage","getPacketJson"+obj.toString());

		return obj;
	}

	@Override
	public MsgV3 getMsg() {
		return this.msg;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

	}
}
