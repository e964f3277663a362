/*
 * Replaces the shared static member list with the loaded members, updates the group's member count
 * to their number and cancels the activity's hide timer after hiding loading.
 */
package com.torlatro.haha.ui.chatGroup;

import com.android.volley.Response;
import com.torlatro.haha.model.ChatGroupMember;

import java.util.List;

class MembersLoadListener implements
		Response.Listener<List<ChatGroupMember>> {
	final GroupMembersActivity activity;

	MembersLoadListener(GroupMembersActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(List<ChatGroupMember> response) {
		activity.hideLoading();
		GroupMembersActivity.members.clear();
		GroupMembersActivity.members.addAll(response);

		activity.chatGroup.setGroup_member_count(response.size());
		activity.cancelHideTimer();
	}
}
