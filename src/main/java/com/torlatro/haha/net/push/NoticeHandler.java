/*
 * Processes notice packets. It acknowledges receipt, parses the body's content string as a nested
 * message JSON, and builds a message according to noticeType. It hands messages with system type 1
 * or 2 to DataSyncManager and enqueues every built message to both the user batcher and the
 * message worker. Struct notices also broadcast any quote-status list found in data2 and may
 * retarget the message to a group.
 */
package com.torlatro.haha.net.push;

import android.content.Intent;
import android.text.TextUtils;

import com.torlatro.haha.HahaApplication;
import com.torlatro.haha.cache.MsgPacketWorker;
import com.torlatro.haha.cache.UserBatcher;
import com.torlatro.haha.model.MsgV3;
import com.torlatro.haha.net.DataSyncManager;
import com.torlatro.haha.util.MsgUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** 用户收到通知 */
public class NoticeHandler extends PacketHandler {

	/**
	 * If data2 is a JSON object with a list array, that array is broadcast as quote status first.
	 * For biz type 5 and a groupId of "42", msg_to becomes 42, while a non-numeric groupId is
	 * logged and msg_to is left as parsed.
	 */
	private MsgV3 buildStructMsg(JSONObject msgJson,String groupId){
		MsgV3  msg = MsgUtils.parseMsgFromJson(msgJson);
		if(msg==null){
			return null;
		}
		msg.setUnalarm(getUnalarm());
		if(!TextUtils.isEmpty(msg.getData2())){
			try {
				JSONObject jsonObject = new JSONObject(msg.getData2());
				JSONArray jsonArray = jsonObject.getJSONArray("list");
				if(jsonArray!=null){
					broadcastQuoteStatus(jsonArray.toString());
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
		try{
			if(!TextUtils.isEmpty(groupId) && msg.getMsg_biz_type()==5){
				msg.setMsg_to(Integer.parseInt(groupId));
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return msg;
	}
	
	/**
	 * The same msg instance goes to both queues, user batcher first.
	 */
	private void saveMessage(MsgV3 msg){
		UserBatcher.getInstance().enqueueMsg(msg);
		MsgPacketWorker.getInstance().enqueue(msg);
	}
	
	private MsgV3 buildSystemMsg(JSONObject msgJson){
		MsgV3  msg = MsgUtils.parseMsgFromJson(msgJson);
		if(msg==null){
			return null;
		}
		msg.setUnalarm(getUnalarm());
		return msg;
	}
	
	private void dispatchMsg(){
		JSONObject msgJson = getBody();
		if(msgJson==null){
			return;
		}
		// A null result, caused by an empty noticeType, unparsable content or a failed message
		// parse, stops dispatch before anything is saved.
		MsgV3 msg = parseNotice(msgJson);
		if(msg==null){
			return;
		}
		if(msg.getSystem_type()==1 || msg.getSystem_type()==2){
			new DataSyncManager(HahaApplication.getInstance()).dispatchMsg(msg);
		}
		saveMessage(msg);
	}
	private void broadcastQuoteStatus(String content){
		//forward quote price status
		if(!TextUtils.isEmpty(content)){
			Intent intent = new Intent("action_network_quote_price_status");
			intent.putExtra("info", content);
			HahaApplication.getInstance().sendBroadcast(intent);
		}
	}

	public MsgV3 parseNotice(JSONObject json){
		MsgV3 msg = null;
		String noticeType = json.optString("noticeType");
		if (TextUtils.isEmpty(noticeType)) {
			return null;
		}
		
		String content = json.optString("content");
		JSONObject msgJson = null;
		try{
			msgJson = new JSONObject(content);
		}catch(JSONException e){
			e.printStackTrace();
		}
		if(msgJson == null){
			return null;
		}
		// Any noticeType other than struct, including system, is built the same way.
		if (TextUtils.equals(noticeType, "struct")) {
			msg = buildStructMsg(msgJson, json.optString("groupId"));
		} else if (TextUtils.equals(noticeType, "system")) {
			msg = buildSystemMsg(msgJson);
		} else {
			msg = buildSystemMsg(msgJson);
		}
		return msg;
	}

	@Override
	public void handle(String rawPI) {
		super.handle(rawPI);
		sendReceptPacket();
		dispatchMsg();
	}

}
