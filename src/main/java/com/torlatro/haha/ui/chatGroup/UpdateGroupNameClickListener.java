/*
 * Opens the rename screen with the group's id and current name and requests code 7, which
 * TempGroupDetailBinder handles by storing the returned name.
 */
package com.torlatro.haha.ui.chatGroup;

import android.view.View;

class UpdateGroupNameClickListener implements View.OnClickListener {

	final ChatGroupDetailBinder binder;

	UpdateGroupNameClickListener(ChatGroupDetailBinder binder) {
		this.binder = binder;
	}

	@Override
	public void onClick(View v) {
		UpdateTempGroupNameActivity_.intent(binder.detailActivity)
				.groupId(binder.group.getGroup_id())
				.groupName(binder.group.getGroup_name())
				.startForResult(7);
	}

}
