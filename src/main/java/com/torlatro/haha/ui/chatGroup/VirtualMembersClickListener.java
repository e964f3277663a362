/*
 * On tap, opens the virtual group members screen from the detail activity, but returns early when
 * the group's member list is null or empty.
 */
package com.torlatro.haha.ui.chatGroup;

import android.view.View;

class VirtualMembersClickListener implements View.OnClickListener {
	final ChatGroupDetailBinder.DutyGroupDetailBinder holder;

	VirtualMembersClickListener(ChatGroupDetailBinder.DutyGroupDetailBinder holder) {
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		if (holder.group.getMembers() == null
				|| holder.group.getMembers().isEmpty()) {
			return;
		}

		VirtualGroupMembersActivity.startSimple(holder.detailActivity);

	}

}
