package com.torlatro.haha.ui.contact;

import android.view.View;

/**
 * “发消息”：打开与该用户的聊天
 */
class UserInfoEditClickListener implements View.OnClickListener {

    final UserInfoActivity_ activity;

    UserInfoEditClickListener(UserInfoActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openChat();
    }
}
