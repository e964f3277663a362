/*
 * Turns a typing-indicator packet into an event-bus PendingNotify with the typing key and the
 * sender id. Packets with an empty sender are dropped.
 */
package com.torlatro.haha.net.push;

import android.text.TextUtils;

import com.torlatro.haha.ui.chat.pending.PendingNotify;

import de.greenrobot.event.EventBus;

/** 正在输入 */
public class InputingHandler extends PacketHandler {

	public InputingHandler() {
		super();
	}

	@Override
	public void handle(String rawPI) {
		super.handle(rawPI);
		
		String from=getBody().optString("from");
		if(!TextUtils.isEmpty(from))
		{
			EventBus.getDefault().post(new PendingNotify("key_notify_inputing_from", from));
		}
	}

}
