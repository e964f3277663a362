/*
 * Starts the invite screen for the group with the binder's invite text and the current member
 * list.
 */
package com.torlatro.haha.ui.chatGroup;

import android.view.View;

class InviteMemberClickListener implements View.OnClickListener {

	final ChatGroupDetailBinder binder;

	InviteMemberClickListener(ChatGroupDetailBinder binder) {
		this.binder = binder;
	}

	@Override
	public void onClick(View v) {
		InviteGroupMemberActivity.startInvite(binder.detailActivity, binder.group,
				binder.getInviteText(), binder.group.getMembers());
	}

}
