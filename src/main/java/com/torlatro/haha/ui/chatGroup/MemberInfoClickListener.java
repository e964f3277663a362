/*
 * Opens the user info screen for whichever member row was tapped; the tapped view must be a
 * MemberItemView, whose bound member supplies the user id.
 */
package com.torlatro.haha.ui.chatGroup;

import android.view.View;

import com.torlatro.haha.model.ChatGroupMember;
import com.torlatro.haha.ui.contact.UserInfoActivity_;

class MemberInfoClickListener implements View.OnClickListener {
	final GroupMembersActivity.GroupMemberAdapter holder;

	MemberInfoClickListener(GroupMembersActivity.GroupMemberAdapter holder) {
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {

		ChatGroupMember member = ((MemberItemView) v).getMember();
		UserInfoActivity_.createBuilder(holder.activity)
				.userId(member.getUser_id()).start();

	}
}
