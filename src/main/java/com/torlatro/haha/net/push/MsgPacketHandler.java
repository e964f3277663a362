/*
 * Handles incoming chat message packets. After parsing the envelope it always acknowledges
 * receipt, then it drops empty bodies and messages sent by the current user. It parses the rest
 * with this handler's message type and unalarm flag and queues them on the message worker.
 * Subclasses change only the message type.
 */
package com.torlatro.haha.net.push;

import android.text.TextUtils;

import com.torlatro.haha.cache.MsgPacketWorker;
import com.torlatro.haha.model.MsgV3;
import com.torlatro.haha.util.ImLogger;
import com.torlatro.haha.util.MsgUtils;
import com.torlatro.haha.util.SharedPrefs;

import org.json.JSONObject;

/** 聊天消息数据包 */
public class MsgPacketHandler extends PacketHandler {

	private static final String TAG = MsgPacketHandler.class.getSimpleName();

	public MsgPacketHandler() {
		super();
	}

	@Override
	public void handle(String rawPI) {
		super.handle(rawPI);

		ImLogger.logMessage(TAG, "packeInfo:" + rawPI);

		// 发送回执
		sendReceptPacket();
	

		JSONObject body = getBody();
		if (body == null || TextUtils.isEmpty(body.toString())) {
			ImLogger.logMessage(TAG,
					"bodyObject is null");

			return;
		}
		
		// optInt yields 0 when from is missing, so such a packet is dropped here only if the own
		// user id is also 0.
		int from = body.optInt("from");
		if(SharedPrefs.OwnUserConfig.getId()==from){
			ImLogger.logMessage(TAG,
					"ConfigManager.Own.getId()==from packeInfo:" + rawPI);
			return;
		}
		
		MsgV3 msg = MsgUtils.parseMsgV3(body.toString(), getMsgType(),getUnalarm());
		if (msg != null) {
			ImLogger.logMessage(TAG,
					"add msg:" + msg.toString());
		    MsgPacketWorker.getInstance().enqueue(msg);
		} else {
			ImLogger.logMessage(TAG,
					"msg null packeInfo:" + rawPI);
		}
	}

	/**
	 * Message type passed to the parser. This class uses 6, and SingleMsgHandler overrides it with
	 * 1.
	 */
	protected int getMsgType() {
		return 6;
	}

}
