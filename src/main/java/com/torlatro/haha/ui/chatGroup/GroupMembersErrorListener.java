/*
 * Error callback for a single load of group members, passing the code and message unchanged to the
 * MembersSingleLoader's onLoadError.
 */
package com.torlatro.haha.ui.chatGroup;

import com.torlatro.haha.api.BaseRequest;

class GroupMembersErrorListener implements BaseRequest.ErrorCallback {
	final VirtualGroupMembersActivity.GroupMembersFragment.MembersSingleLoader listener;
	GroupMembersErrorListener(VirtualGroupMembersActivity.GroupMembersFragment.MembersSingleLoader listener) {
		this.listener = listener;
	}
	@Override
	public void onError(int errorCode, String errorMsg) {
        listener.onLoadError(errorCode, errorMsg);
	}
}
