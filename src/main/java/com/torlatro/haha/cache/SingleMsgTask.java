/*
 * Handles one message outside batching. NetworkService.handleSystemMessage processes it first,
 * then the message is broadcast through the application as the "msg" parcelable extra of an
 * "action_network_im_message_received" intent.
 */
package com.torlatro.haha.cache;

import android.content.Intent;
import android.os.Bundle;

import com.torlatro.haha.HahaApplication;
import com.torlatro.haha.model.MsgV3;
import com.torlatro.haha.service.NetworkService;

class SingleMsgTask implements Runnable {

	final MsgPacketWorker worker;
	final MsgV3 msg;
	SingleMsgTask(MsgPacketWorker worker,MsgV3 msg){
		this.worker = worker;
		this.msg = msg;
	}

	@Override
	public void run() {
		//全局处理接收到的消息
		NetworkService.handleSystemMessage(msg);
		
		Intent intent = new Intent("action_network_im_message_received");
		Bundle extras = new Bundle();
		extras.putParcelable("msg", msg);
		intent.putExtras(extras);
		HahaApplication.getInstance().sendBroadcast(intent);
		
	}
	
}
