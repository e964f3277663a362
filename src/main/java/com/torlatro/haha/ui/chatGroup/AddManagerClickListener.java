/*
 * Turns a tap on a member row into a set-manager request for that member in the activity's group,
 * showing a loading dialog until a listener answers.
 */
package com.torlatro.haha.ui.chatGroup;

import android.view.View;

import com.torlatro.haha.api.BaseRequest;
import com.torlatro.haha.api.GroupRequests;
import com.torlatro.haha.model.ChatGroupMember;
import com.torlatro.haha.model.DefaultResponse;
import com.torlatro.haha.ui.comm.LoadingDialogUtils;

class AddManagerClickListener implements View.OnClickListener {
	final AddGroupManagerActivity.GroupManagerAdapter holder;

	AddManagerClickListener(AddGroupManagerActivity.GroupManagerAdapter holder) {
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		// The tapped view must be a MemberItemView with a bound member, or the cast or the id
		// lookup fails.
		final ChatGroupMember member = ((MemberItemView) v).getMember();
		LoadingDialogUtils.showLoading(holder.activity);
		BaseRequest<DefaultResponse> request = GroupRequests.setManager(
				holder.activity.groupId, member.getUser_id(),
				new GroupMemberResultListener(this, member),
				new GroupMembersFailureListener(this));
		holder.activity.addRequest(request, this);
	}

}
