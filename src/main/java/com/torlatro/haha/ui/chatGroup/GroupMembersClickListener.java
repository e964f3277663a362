/*
 * On tap, opens the group members screen for the current group and expects its result under
 * request code 5.
 */
package com.torlatro.haha.ui.chatGroup;

import android.view.View;

class GroupMembersClickListener implements View.OnClickListener {
	final ChatGroupDetailBinder holder;

	GroupMembersClickListener(ChatGroupDetailBinder holder) {
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		GroupMembersActivity_.createBuilder(holder.detailActivity)
				.chatGroup(holder.group)
				.startForResult(5);
	}

}
