/*
 * Handles the reply to a chat-top change: on code 0 it stores the requested position value in
 * preferences, applies it to the activity and turns the top-group switch on only when it is 1;
 * otherwise it shows the server message.
 */
package com.torlatro.haha.ui.chatGroup;

import com.android.volley.Response;
import com.torlatro.haha.model.DefaultResponse;
import com.torlatro.haha.util.SharedPrefs;

class GroupSettingPoiResponseListener implements Response.Listener<DefaultResponse> {
	final GroupSettingActivity activity;
	final int position;

	GroupSettingPoiResponseListener(GroupSettingActivity activity,
			int position) {
		this.activity = activity;
		this.position = position;
	}

	@Override
	public void onResponse(DefaultResponse response) {
		activity.hideLoading();
		if (response.code == 0) {
			SharedPrefs.OwnUserConfig.setDailyGroupTop(position);
			activity.setChatTop(position);
			activity.switchButton(activity.topGroupView, position == 1);
		} else {
			activity.showLongToast(response.msg);
		}
	}
}
