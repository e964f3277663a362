/*
 * Keeps a member fixed at construction and, on tap, asks the adapter's activity to delete that
 * member by user id; the tapped view is not consulted.
 */
package com.torlatro.haha.ui.chatGroup;

import android.view.View;

import com.torlatro.haha.model.ChatGroupMember;

class MemberRemoveClickListener implements View.OnClickListener {

	final GroupMembersActivity.GroupMemberAdapter holder;
	final ChatGroupMember member;

	MemberRemoveClickListener(GroupMembersActivity.GroupMemberAdapter holder, ChatGroupMember member) {
		this.holder = holder;
		this.member = member;
	}

	@Override
	public void onClick(View v) {
		holder.activity.deleteMember(member.getUser_id());
	}
}
