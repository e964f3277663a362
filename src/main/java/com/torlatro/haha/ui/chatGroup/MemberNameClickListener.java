/*
 * Keeps the member chosen at construction and, when its name is tapped, opens the user info screen
 * for that member's user id from the detail activity.
 */
package com.torlatro.haha.ui.chatGroup;

import android.view.View;

import com.torlatro.haha.model.ChatGroupMember;
import com.torlatro.haha.ui.contact.UserInfoActivity_;

class MemberNameClickListener implements View.OnClickListener {
	final ChatGroupDetailBinder.TempGroupDetailBinder holder;
	final ChatGroupMember member;

	MemberNameClickListener(ChatGroupDetailBinder.TempGroupDetailBinder holder,
			ChatGroupMember member) {
		this.holder = holder;
		this.member = member;
	}

	@Override
	public void onClick(View v) {
		UserInfoActivity_.createBuilder(holder.detailActivity)
				.userId(member.getUser_id()).start();
	}

}
