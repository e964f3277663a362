/*
 * Volley success listener for a forward request that shows a fixed toast and, when a ResultData
 * arrives, hands its message list to NetworkService.sendSelfMessage.
 */
package com.torlatro.haha.ui.chat;

import com.android.volley.Response;
import com.torlatro.haha.model.ResultData;
import com.torlatro.haha.service.NetworkService;
import com.torlatro.haha.util.Logger;
import com.torlatro.haha.util.ToastUtil;

class ChatForwardCallback implements
		Response.Listener<ResultData> {

	ChatForwardCallback(ChatActivityV2 activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(ResultData respotStructMsg) {
		// The toast comes before the null check, so it appears even when the response is null.
		ToastUtil.show(activity, "转发成功");

		if (respotStructMsg != null) {
			Logger.logDebug("ChatActivity", "respotStructMsg:" + respotStructMsg);
			NetworkService.sendSelfMessage(activity,
					respotStructMsg.getMsgList());
		}	
	}

	final ChatActivityV2 activity;
}
