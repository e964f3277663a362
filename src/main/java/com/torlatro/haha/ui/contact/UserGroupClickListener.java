package com.torlatro.haha.ui.contact;

import android.view.View;

import com.app.model.detail.GroupMember;
import com.torlatro.haha.ui.chatGroup.ChatGroupDetailActivity_;

/**
 * 点击用户加入的群：打开群资料
 */
class UserGroupClickListener implements View.OnClickListener {

    final UserInfoActivity activity;

    UserGroupClickListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        GroupMember group = (GroupMember) v.getTag();
        ChatGroupDetailActivity_.builder(activity).groupId(group.remoteId).start();
    }
}
