/*
 * Handles the server reply to a member deletion: it closes the loading dialog, and on code 0 drops
 * the matching entry from the shared static member list and refreshes the list; other codes show
 * the server message.
 */
package com.torlatro.haha.ui.chatGroup;

import android.widget.ArrayAdapter;

import com.android.volley.Response;
import com.torlatro.haha.model.ChatGroupMember;
import com.torlatro.haha.model.DefaultResponse;
import com.torlatro.haha.ui.comm.LoadingDialogUtils;

class DeleteMemberResponseListener implements
		Response.Listener<DefaultResponse> {
	final GroupMembersActivity activity;
	final int position;

	DeleteMemberResponseListener(GroupMembersActivity activity, int position) {
		this.activity = activity;
		this.position = position;
	}

	@Override
	public void onResponse(DefaultResponse response) {
		LoadingDialogUtils.dismissLoading(activity);
		if (response.code == 0) {

			for (ChatGroupMember member : GroupMembersActivity.members) {
				if (position == member.getUser_id()) {
					GroupMembersActivity.members.remove(member);
					// Leaving the loop right after the removal keeps the for-each iterator from
					// running on the changed list.
					break;
				}
			}

			activity.buildMemberList();

			((ArrayAdapter<ChatGroupMember>) activity.memberList.getAdapter())
					.notifyDataSetChanged();
		} else {
			activity.showLongToast(response.msg);
		}
	}
}
