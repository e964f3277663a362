package com.torlatro.haha.ui.chat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 消息发送状态变化（送达、已读、失败）的本地广播，刷新会话列表上最后一条消息的状态
 */
class ChatDashBoardStatusReceiver extends BroadcastReceiver {
	final ChatDashBoardFragmentV2 fragment;

	ChatDashBoardStatusReceiver(ChatDashBoardFragmentV2 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		fragment.refreshIfSendStatusChanged();
	}
}
