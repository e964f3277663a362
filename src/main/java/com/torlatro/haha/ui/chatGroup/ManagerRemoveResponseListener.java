/*
 * Handles a manager-revoke reply: closes the loading dialog, removes the member from the manager
 * list, sets the same user in the shared member list to normal and refreshes the manager list
 * adapter.
 */
package com.torlatro.haha.ui.chatGroup;

import android.widget.ArrayAdapter;

import com.android.volley.Response;
import com.torlatro.haha.model.ChatGroup;
import com.torlatro.haha.model.ChatGroupMember;
import com.torlatro.haha.model.DefaultResponse;
import com.torlatro.haha.ui.comm.LoadingDialogUtils;

class ManagerRemoveResponseListener implements
		Response.Listener<DefaultResponse> {
	final GroupManagersActivity activity;
	final ChatGroupMember member;

	ManagerRemoveResponseListener(GroupManagersActivity activity,
			ChatGroupMember member) {
		this.activity = activity;
		this.member = member;
	}

	@Override
	public void onResponse(DefaultResponse response) {
		LoadingDialogUtils.dismissLoading(activity);

		activity.managers.remove(member);

		for (ChatGroupMember m : GroupMembersActivity.members) {
			// Entries are matched by user id, so a different object for the same user is still
			// updated.
			if (m.getUser_id() == member.getUser_id()) {
				m.setGroup_member_type(ChatGroup.MEMBER_NORMAL);
				break;
			}
		}

		((ArrayAdapter<ChatGroupMember>) activity.managerList.getAdapter())
				.notifyDataSetChanged();

	}
}
