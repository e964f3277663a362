/*
 * Error callback for a paged group member load that forwards the error code and message unchanged
 * to the MembersPageLoader's onLoadError.
 */
package com.torlatro.haha.ui.chatGroup;

import com.torlatro.haha.api.BaseRequest;

class GroupMembersRefreshErrorListener implements BaseRequest.ErrorCallback {
	final VirtualGroupMembersActivity.GroupMembersFragment.MembersPageLoader listener;
	GroupMembersRefreshErrorListener(VirtualGroupMembersActivity.GroupMembersFragment.MembersPageLoader listener) {
		this.listener = listener;
	}
	@Override
	public void onError(int errorCode, String errorMsg) {
        listener.onLoadError(errorCode, errorMsg);
	}
}
