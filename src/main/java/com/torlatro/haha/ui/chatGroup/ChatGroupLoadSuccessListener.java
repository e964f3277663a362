/*
 * On a loaded group, cancels the detail activity's hide timer and stores the group on the activity
 * before logging it, so the menu update and view binding that follow run with activity.chatGroup
 * already set.
 */
package com.torlatro.haha.ui.chatGroup;

import com.android.volley.Response;
import com.torlatro.haha.model.ChatGroup;
import com.torlatro.haha.util.Logger;

class ChatGroupLoadSuccessListener implements Response.Listener<ChatGroup> {
	final ChatGroupDetailActivity activity;
	ChatGroupLoadSuccessListener(ChatGroupDetailActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onResponse(ChatGroup chatGroup) {
        activity.cancelHideTimer();
		activity.chatGroup = chatGroup;
		Logger.logWarn("BUG_CHAT", "chatGroup" + activity.chatGroup.toString());
		activity.updateMenuItems();
		activity.bindGroupViews();
	}
}
