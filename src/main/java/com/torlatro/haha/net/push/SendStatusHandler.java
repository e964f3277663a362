/*
 * Confirms a message the user sent. The body's id finds the local message by IM packet id, and
 * unless it is already synced or has a positive status, the server's msgId and time are applied.
 * The message is then marked sent and synced, handed to ResourceDownloader, passed to
 * MsgUtils.deleteMsg and reflected in its chat, and a local broadcast announces the change.
 */
package com.torlatro.haha.net.push;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.torlatro.haha.HahaApplication;
import com.torlatro.haha.cache.ResourceDownloader;
import com.torlatro.haha.model.ChatV3;
import com.torlatro.haha.model.MsgV3;
import com.torlatro.haha.ui.chat.ChatUtils;
import com.torlatro.haha.util.MsgUtils;

import org.json.JSONObject;

/** 发送聊天成功后收到通知超时状态修改 */
public class SendStatusHandler extends PacketHandler {

	public SendStatusHandler() {
		super();
	}

	@Override
	public void handle(String rawPI) {
		super.handle(rawPI);
		JSONObject json = getBody();

		if (null == json || TextUtils.isEmpty(json.toString())) {
			return;
		}

		String packetId = json.optString("id");
		String msg_id = json.optString("msgId");
		String times = json.optString("time");
		// No matching message, or one without a local _id, ends handling silently.
		MsgV3 msgSend = MsgUtils.queryMsgByImPacketId(packetId);
		

		
		if(msgSend!=null && msgSend.get_id()!=null)
		{
			 if(msgSend.getSync()==1||msgSend.getMsg_status()>0)//已同步或状态已更新的消息不再处理
			 {
				 return;
			 }
			 if(!TextUtils.isEmpty(times))
			 {
				 try {
					 // An unparsable time keeps the message's existing time.
					 msgSend.setMsg_time(Long.parseLong(times));
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
			 }
			 msgSend.setMsg_id(Integer.parseInt(msg_id));//设置msgId
			 // Status 0 means sent successfully, and sync 1 makes later duplicate confirmations
			 // hit the early return.
			 msgSend.setMsg_status(0);//设置发送成功状态
			 msgSend.setSync(1);
			 msgSend.setSend_end_datetime(System.currentTimeMillis());
			 ResourceDownloader.getInstance().processMessage(msgSend);
		
			 
			 MsgUtils.deleteMsg(msgSend);
			 
			 /*生成一个ChatV3*/
			 ChatV3 chatV3=ChatUtils.updateChatFromMsg(msgSend);
			 /*检查ChatV3的最近消息，把更新过的msg更新到chat中去*/
			 if(chatV3!=null && chatV3.getLast_msg_msgid()<msgSend.getMsg_id())
			 {
				 // Reached only when the chat's last msg id is lower: a last id of 10 with a
				 // confirmed 12 updates, and 15 with 12 does not.
				 ChatUtils.updateLastMsg(chatV3, msgSend);
			 }
			 
			
			 Intent intent=new Intent("action_contants_msg_send_status_changed");
			 intent.putExtra("MsgV3", msgSend);
			 // LocalBroadcastManager delivers this intent only to receivers inside the app
			 // process.
			 LocalBroadcastManager.getInstance(HahaApplication.getInstance().getApplicationContext()).sendBroadcast(intent);
			 
		}
	}

}
