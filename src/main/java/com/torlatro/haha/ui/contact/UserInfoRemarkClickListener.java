package com.torlatro.haha.ui.contact;

import android.view.View;

/**
 * 点击乘客行程数：打开该用户发布的乘客行程
 */
class UserInfoRemarkClickListener implements View.OnClickListener {

    final UserInfoActivity_ activity;

    UserInfoRemarkClickListener(UserInfoActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openPassengerRouteList();
    }
}
