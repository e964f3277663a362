/*
 * On a self-info response with code 0, posts the refresh event and then has the manager re-sort
 * chats and post the reload event. Other codes are ignored.
 */
package com.torlatro.haha.net;

import com.android.volley.Response;
import com.torlatro.haha.model.DefaultResponse;
import com.torlatro.haha.ui.chat.pending.PendingNotify;

import de.greenrobot.event.EventBus;

class NotifyRefreshListener implements Response.Listener<DefaultResponse> {
	final DataSyncManager manager;

	NotifyRefreshListener(DataSyncManager manager) {
		this.manager = manager;
	}

	@Override
	public void onResponse(DefaultResponse response) {
		if (response.code == 0) {
			EventBus.getDefault().post(new PendingNotify("key_notify_refresh_chat", "value_ok"));
			manager.refreshChatList();
		}
	}
}
