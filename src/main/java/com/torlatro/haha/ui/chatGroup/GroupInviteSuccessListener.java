/*
 * Hides the loading indicator when an invite request returns. It shows a fixed toast for code 0
 * and the response's own message for any other code.
 */
package com.torlatro.haha.ui.chatGroup;

import com.android.volley.Response;
import com.torlatro.haha.model.DefaultResponse;

class GroupInviteSuccessListener implements Response.Listener<DefaultResponse> {
	final ChatGroupDetailActivity activity;
	GroupInviteSuccessListener(ChatGroupDetailActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onResponse(DefaultResponse response) {
		activity.hideLoading();
		if (response.code == 0) {
			activity.showLongToast("邀请已发送");
		} else {
			activity.showLongToast(response.msg);
		}
	}
}
