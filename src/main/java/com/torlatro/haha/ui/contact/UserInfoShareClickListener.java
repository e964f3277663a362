package com.torlatro.haha.ui.contact;

import android.view.View;

/**
 * 点击车主线路数：打开该用户发布的线路
 */
class UserInfoShareClickListener implements View.OnClickListener {

    final UserInfoActivity_ activity;

    UserInfoShareClickListener(UserInfoActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openRouteList();
    }
}
