/*
 * Revokes the manager shown in the tapped row; the button must sit two levels below its
 * MemberItemView, whose bound member is passed to the activity.
 */
package com.torlatro.haha.ui.chatGroup;

import android.view.View;

import com.torlatro.haha.model.ChatGroupMember;

class RemoveManagerClickListener implements View.OnClickListener {
	final GroupManagersActivity.GroupManagerAdapter holder;

	RemoveManagerClickListener(
			GroupManagersActivity.GroupManagerAdapter holder) {
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		MemberItemView itemView = (MemberItemView) v.getParent().getParent();
		ChatGroupMember member = itemView.getMember();
		holder.activity.revokeManager(member);
	}

}
