/*
 * Turns an ExceptionPacket record into a C1014 upload packet. The constructor copies the record's
 * fields into strings, and buildBody emits them one for one. The record is also written to: it
 * receives this packet's head id as its send packet id.
 */
package com.torlatro.haha.net.packet;

import android.os.Parcel;

import com.torlatro.haha.model.ExceptionPacket;
import com.torlatro.haha.model.MsgV3;

import org.json.JSONException;
import org.json.JSONObject;

public class UploadExceptionPacket extends IMPacket {
	String packetId;
	String msgId;
	String msgBody;
	String network;
	String networkIp;
	String userId;
	String startTime;
	String endTime;
	String exceptionType;
	String errorText;

	public UploadExceptionPacket(ExceptionPacket exPacket) {
		super("C1014");
		// getHead works here because the super constructor has already created the head, which
		// gives the record the id this packet goes out with.
		exPacket.setSend_packet_id(getHead().getId());
		this.packetId = exPacket.getPacket_id();
		// String.valueOf turns numbers into text; a null object reference gives the text null
		// rather than throwing.
		this.msgId = String.valueOf(exPacket.getMsg_id());
		this.msgBody = exPacket.getMsg_body();
		this.network = exPacket.getNetwork();
		this.networkIp = exPacket.getNetwork_ip();
		this.userId = String.valueOf(exPacket.getUser_id());
		this.startTime = String.valueOf(exPacket.getStart_time());
		this.endTime = String.valueOf(exPacket.getEnd_time());
		this.exceptionType = exPacket.getException_type();
		this.errorText = exPacket.getError_text();
	}

	@Override
	public JSONObject buildBody() throws JSONException {
		JSONObject obj = new JSONObject();
		obj.put("packetId", this.packetId);
		obj.put("msgId", this.msgId);
		obj.put("msgBody", this.msgBody);
		obj.put("network", this.network);
		obj.put("networkIp", this.networkIp);
		obj.put("userId", this.userId);
		obj.put("startTime", this.startTime);
		obj.put("endTime", this.endTime);
		obj.put("exceptionType", this.exceptionType);
		obj.put("errorText", this.errorText);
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
