/*
 * Keeps one member fixed at construction and, on tap, asks the members activity to delete that
 * member by user id.
 */
package com.torlatro.haha.ui.chatGroup;

import android.view.View;

import com.torlatro.haha.model.ChatGroupMember;

class DeleteMemberClickListener implements View.OnClickListener {
	final GroupMembersActivity activity;
	final ChatGroupMember member;

	DeleteMemberClickListener(GroupMembersActivity activity,
			ChatGroupMember member) {
		this.activity = activity;
		this.member = member;
	}

	@Override
	public void onClick(View v) {
		activity.deleteMember(member.getUser_id());
	}

}
