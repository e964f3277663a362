package com.torlatro.haha.ui.chat;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 聊天界面的主线程 Handler。消息 1：“对方正在输入”显示 10 秒后（或收到对方消息时被移除前）恢复会话标题。
 */
class ChatActivityHandler extends Handler {
	final ChatActivityV2 activity;

	ChatActivityHandler(ChatActivityV2 activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1 && !activity.isFinishing()) {
			activity.updateTitle();
		}
	}
}
