/*
 * After a quit request returns, hides the loading indicator and asks the detail activity to
 * refresh the group, without reading the response code.
 */
package com.torlatro.haha.ui.chatGroup;

import com.android.volley.Response;
import com.torlatro.haha.model.DefaultResponse;

class GroupQuitSuccessListener implements Response.Listener<DefaultResponse> {
	final ChatGroupDetailActivity activity;
	GroupQuitSuccessListener(ChatGroupDetailActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onResponse(DefaultResponse response) {
		activity.hideLoading();
		activity.refreshGroup();
	}
}
