/*
 * Success callback for a request that returns a group id. It closes the loading dialog on the head
 * view's activity. For a positive id it builds a ChatGroup with that id and the given name and
 * opens its group chat.
 */
package com.torlatro.haha.ui.view;

import android.support.v4.app.FragmentActivity;

import com.android.volley.Response;
import com.torlatro.haha.model.ChatGroup;
import com.torlatro.haha.ui.chat.ChatUtils;
import com.torlatro.haha.ui.comm.LoadingDialogUtils;

class GroupCreateListener implements Response.Listener<Integer> {

	final DriverRouteTradeDetailHeadView headView;
	final String groupName;

	GroupCreateListener(DriverRouteTradeDetailHeadView headView, String groupName) {
        this.headView = headView;
        this.groupName = groupName;
    }

    @Override
	public void onResponse(final Integer groupId) {
		LoadingDialogUtils.dismissLoading((FragmentActivity) headView.getContext());
		// An id of zero or below only closes the loading dialog. A null id throws when it is
		// unboxed for this comparison.
		if (groupId > 0) {
			ChatGroup group = new ChatGroup();
			group.setGroup_id(groupId);
			group.setGroup_name(groupName);
			ChatUtils.openGroupChat(headView.getContext(), group);
		}
	};

	
}
