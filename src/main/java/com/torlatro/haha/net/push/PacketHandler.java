/*
 * Base class for push-packet handlers. createHandler maps a header code to a concrete handler, and
 * handle parses the raw JSON envelope into the id, header, unalarm and body fields. Subclasses
 * must call super.handle before reading getBody, getPacketId or getUnalarm. Shared helpers post
 * receipt packets over the event bus and record or look up received packets in the database, keyed
 * by id and header.
 */
package com.torlatro.haha.net.push;

import android.content.Context;
import android.text.TextUtils;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.torlatro.haha.HahaApplication;
import com.torlatro.haha.dao.PacketReceiveDao;
import com.torlatro.haha.database.DatabaseHelper;
import com.torlatro.haha.model.PacketReceive;
import com.torlatro.haha.net.packet.ReceptPacket;
import com.torlatro.haha.ui.chat.pending.PendingPacket;

import java.sql.SQLException;

import org.json.JSONException;
import org.json.JSONObject;

import de.greenrobot.event.EventBus;

public abstract class PacketHandler {

	/**
	 * Envelope id, used as the receipt id and as half of the received-packet key.
	 */
	private String id;

	private String header;

	private JSONObject body;

	/**
	 * Reset to 0 at the start of each handle call, so a previous packet's value does not carry
	 * over.
	 */
	private int unalarm = 0;
	
	/**
	 * Matching is exact and case-sensitive. Any unlisted header, including null, returns null, so
	 * callers must check the result.
	 */
	public static PacketHandler createHandler(String header) {
		PacketHandler handler = null;
		if (TextUtils.equals(header, "S5000")) {
			handler = new SendStatusHandler();
		}else if(TextUtils.equals(header, "C5001")){
			handler = new MessageReceiveStatusPacketProcessor();
		}else if(TextUtils.equals(header, "C5002")){
			handler = new MessageReadedStatusPacketProcessor();
		} else if (TextUtils.equals(header, "C1002")) {
			handler = new MsgPacketHandler();
		}else if(TextUtils.equals(header, "C1004")){
			handler = new Type5ServerPacket();
		}else if(TextUtils.equals(header, "C1006")){
			handler = new SingleMsgHandler();
		}else if(TextUtils.equals(header, "C1007")){
			handler = new Type2ServerPacket();
		}else if(TextUtils.equals(header, "S2000")){
			handler = new SyncAckHandler();
		}else if(TextUtils.equals(header, "C1003")){
			handler = new NoticeHandler();
		}else if(TextUtils.equals(header, "S3000")){
			handler = new LoginStatusPacketProcessor();
		}else if(TextUtils.equals(header, "S4000")){
			handler = new RemoteLogoutHandler();
		}else if(TextUtils.equals(header, "C5003")){
			handler = new InputingHandler();
		}else if(TextUtils.equals(header, "S1008")){
			handler = new ConfirmCodeHandler();
		}else if(TextUtils.equals(header, "C1013")){
			handler = new CommandPacketProcessor();
		}else if(TextUtils.equals(header, "C1010")){
			handler = new Type10ServerPacket();
		}else if(TextUtils.equals(header, "S1015")){
			handler = new ConfigHandler();
		}else if(TextUtils.equals(header, "S1014")){
			handler = new ActiveIdHandler();
		}else if(TextUtils.equals(header,"S1016")){
			handler = new ConversationPacketProcessor();
		}
		return handler;
	}
	/**
	 * Posts a C5000 receipt with this packet's id and attaches the body's msgId only when it is
	 * non-empty.
	 */
	protected void sendReceptPacket(){
		ReceptPacket packet = new ReceptPacket("C5000");
		packet.setId(getPacketId());
		String msgId = "";
		if(getBody()!=null){
			msgId = getBody().optString("msgId");
		}
		if(!TextUtils.isEmpty(msgId)){
			packet.setMsgId(msgId);
		}
		EventBus.getDefault().post(new PendingPacket(packet));
	}

	public void handle(String rawPI) {
		try {
			JSONObject json = new JSONObject(rawPI);
			id = json.optString("id");
			header = json.optString("header");
			unalarm = 0;
			if(!json.isNull("unalarm")){
				try {
					// getString returns a string or number as text. An unparsable value such as
					// "yes" leaves unalarm at 0.
					unalarm = Integer.parseInt(json.getString("unalarm"));
				} catch ( NumberFormatException | JSONException e) {
				}
			}
			// optJSONObject gives null when body is absent or not an object, and getBody then
			// substitutes an empty object.
			body = json.optJSONObject("body");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	protected String getPacketId() {
		return id;
	}

	protected JSONObject getBody() {
	    // Never returns null. A missing body becomes a fresh empty object each call, so changes
	    // made to it are not kept.
	    return body==null ? new JSONObject() : body;
	}
	public int getUnalarm(){
		return unalarm;
	}
	/**
	 * 判断数据包是否已经收到，规则：
	 * 
	 * 通过数据包的id 和 header 字段来判断
	 */
	protected boolean isReceived() {
		// Builds a probe with only the id and header, and the DAO looks up a matching stored row.
		PacketReceive item = new PacketReceive();
		item.setPacket_id(id);
		item.setHeader(header);

		Context context = HahaApplication.getInstance().getApplicationContext();
		PacketReceiveDao dao = new PacketReceiveDao(
				OpenHelperManager
						.getHelper(context, DatabaseHelper.class));
		PacketReceive existing = null;
		try {
			existing = dao.queryExisting(item);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		// A database error is logged and counted as not received.
		return existing != null ? true : false;
	}

	public void saveReceive() {
		PacketReceive receive = new PacketReceive();
		receive.setPacket_id(id);
		receive.setHeader(header);
		// Records this packet's id and header with the current time in epoch milliseconds.
		receive.setDate_time(System.currentTimeMillis());

		Context context = HahaApplication.getInstance().getApplicationContext();
		PacketReceiveDao dao = new PacketReceiveDao(
				OpenHelperManager
						.getHelper(context, DatabaseHelper.class));

		try {
			dao.getDao().createOrUpdate(receive);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
}
