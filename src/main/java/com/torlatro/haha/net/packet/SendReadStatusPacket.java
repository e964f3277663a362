/*
 * Builds a C5002 read-status packet. Callers set the sender and recipient ids and add message ids
 * one at a time. buildBody sends both ids as text, with the message ids joined into one
 * comma-separated string.
 */
package com.torlatro.haha.net.packet;

import android.os.Parcel;

import com.torlatro.haha.model.MsgV3;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class SendReadStatusPacket extends IMPacket {

	private ArrayList<String> msgIds;

	private int from;
	private int to;

	public SendReadStatusPacket() {
		super("C5002");
		msgIds = new ArrayList<String>();
	}

	/**
	 * For the list a, b, c the loop yields "a,b,c"; a null or empty list yields an empty string.
	 */
	private String joinIds(ArrayList<String> msgIds) {
		String ids = "";
		if (msgIds == null || 0 == msgIds.size())
			return ids;
		int size = msgIds.size();
		ids = msgIds.get(0);
		for (int i = 1; i < size; i++) {
			ids += "," + msgIds.get(i);
		}

		return ids;
	}

	@Override
	public JSONObject buildBody() throws JSONException {
		JSONObject o = new JSONObject();

		o.put("from", String.valueOf(from));
		o.put("to", String.valueOf(to));
		o.put("msgId", joinIds(msgIds));

		return o;
	}

	public void setFrom(int from) {
		this.from = from;
	}

	@Override
	public MsgV3 getMsg() {
		return null;
	}

	public void setTo(int to) {
		this.to = to;
	}

	public void addMsgId(String msgId) {
		this.msgIds.add(msgId);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
	}
}
