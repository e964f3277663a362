package com.torlatro.haha.ui.contact;

import android.view.View;

/**
 * “打电话”：确认后拨打该用户的手机
 */
class UserInfoDeleteClickListener implements View.OnClickListener {

    final UserInfoActivity_ activity;

    UserInfoDeleteClickListener(UserInfoActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.callUser();
    }
}
