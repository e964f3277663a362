/*
 * Response listener for a single group member request that hands the received member list, as it
 * is, to the MembersSingleLoader's loadDone method.
 */
package com.torlatro.haha.ui.chatGroup;

import com.android.volley.Response;
import com.torlatro.haha.model.ChatGroupMember;

import java.util.List;

class GroupMembersSuccessListener implements Response.Listener<List<ChatGroupMember>> {
	final VirtualGroupMembersActivity.GroupMembersFragment.MembersSingleLoader listener;
	GroupMembersSuccessListener(VirtualGroupMembersActivity.GroupMembersFragment.MembersSingleLoader listener) {
		this.listener = listener;
	}
	@Override
	public void onResponse(List<ChatGroupMember> items) {
        listener.loadDone(items);
	}
}
