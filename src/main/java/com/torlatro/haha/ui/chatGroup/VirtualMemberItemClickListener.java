/*
 * Opens a profile for a tapped group member. The logged-in user's own entry opens the user center,
 * and any other member opens the user info screen for that member's id.
 */
package com.torlatro.haha.ui.chatGroup;

import android.view.View;
import android.widget.AdapterView;

import com.torlatro.haha.model.ChatGroupMember;
import com.torlatro.haha.ui.contact.UserInfoActivity_;
import com.torlatro.haha.ui.user.UserCenterActivity_;
import com.torlatro.haha.util.SharedPrefs;

class VirtualMemberItemClickListener implements AdapterView.OnItemClickListener {
	final VirtualGroupMembersActivity.GroupMembersFragment fragment;
    VirtualMemberItemClickListener (VirtualGroupMembersActivity.GroupMembersFragment fragment) {
    	this.fragment = fragment;
    }
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		ChatGroupMember item = (ChatGroupMember) parent.getAdapter().getItem(position);
		// A member with user id -1000 is skipped, and the tap does nothing.
		if (item.getUser_id() == -1000) {
			return;
		}
		// Comparing the member's id with the stored own id decides which screen opens; both
		// screens are started from the fragment's activity.
		if (SharedPrefs.OwnUserConfig.getId() == item.getUser_id()) {
			UserCenterActivity_.intentBuilder(fragment.getActivity()).start();
		} else {
			UserInfoActivity_.createBuilder(fragment.getActivity()).userId(item.getUser_id()).start();
		}
	}
}
