/*
 * On tap, opens the group nickname editor with the group's id and the current member nickname, and
 * expects its result under request code 11.
 */
package com.torlatro.haha.ui.chatGroup;

import android.view.View;

class EditNickNameClickListener implements View.OnClickListener {
	final ChatGroupDetailBinder holder;

	EditNickNameClickListener(ChatGroupDetailBinder holder) {
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		EditeGroupNickNameActivity_.builder(holder.detailActivity)
				.withGroupId(holder.group.getGroup_id())
				.withNickName(holder.group.getGroup_member_nick())
				.startForResult(11);
	}

}
