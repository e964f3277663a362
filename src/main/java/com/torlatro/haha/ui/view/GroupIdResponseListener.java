package com.torlatro.haha.ui.view;

import android.support.v4.app.FragmentActivity;

import com.android.volley.Response;
import com.torlatro.haha.model.ChatGroup;
import com.torlatro.haha.ui.chat.ChatUtils;
import com.torlatro.haha.ui.comm.LoadingDialogUtils;

/**
 * 线路的临时群建好后进入群聊
 */
class GroupIdResponseListener implements Response.Listener<Integer> {

    final DriverOrderListItemHeadView headView;
    final String groupName;

    GroupIdResponseListener(DriverOrderListItemHeadView headView, String groupName) {
        this.headView = headView;
        this.groupName = groupName;
    }

    @Override
    public void onResponse(Integer groupId) {
        LoadingDialogUtils.dismissLoading((FragmentActivity) headView.getContext());
        if (groupId != null && groupId > 0) {
            ChatGroup group = new ChatGroup();
            group.setGroup_id(groupId);
            group.setGroup_name(groupName);
            ChatUtils.openGroupChat(headView.getContext(), group);
        }
    }
}
