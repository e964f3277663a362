/*
 * Handles the reply to a per-group notification toggle: on code 0 it updates the message switch,
 * stores the pending state for this group id in group chat preferences and reapplies notification;
 * other codes show the server message.
 */
package com.torlatro.haha.ui.chatGroup;

import com.android.volley.Response;
import com.torlatro.haha.model.DefaultResponse;
import com.torlatro.haha.util.SharedPrefs;

class GroupSettingSwitchListener implements Response.Listener<DefaultResponse> {
	final GroupSettingActivity activity;

	GroupSettingSwitchListener(GroupSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(DefaultResponse response) {
		activity.hideLoading();
		if (response.code == 0) {
			activity.switchButton(activity.showMessageNumView,
					activity.newState == 1);
			SharedPrefs.GroupChatPrefs.setNotifyMessage(activity.groupId,
					activity.newState);

			activity.setGroupNotify();
		} else {
			activity.showLongToast(response.msg);
		}
	}
}
