/*
 * Opens the virtual group members screen with the group's member count and its getNo_userid_count
 * value, returning without action when the member list is null or empty.
 */
package com.torlatro.haha.ui.chatGroup;

import android.view.View;

class VirtualMembersCountClickListener implements View.OnClickListener {
	final ChatGroupDetailBinder.NearbyGroupDetailBinder holder;

	VirtualMembersCountClickListener(ChatGroupDetailBinder.NearbyGroupDetailBinder holder) {
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		if (holder.group.getMembers() == null
				|| holder.group.getMembers().isEmpty()) {
			return;
		}

		VirtualGroupMembersActivity.startWithCount(holder.detailActivity,
				holder.group.getGroup_member_count(),
				holder.group.getNo_userid_count());

	}

}
