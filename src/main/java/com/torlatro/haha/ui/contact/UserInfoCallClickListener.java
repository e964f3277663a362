package com.torlatro.haha.ui.contact;

import android.view.View;

/**
 * 点击等级：打开等级详情页
 */
class UserInfoCallClickListener implements View.OnClickListener {

    final UserInfoActivity_ activity;

    UserInfoCallClickListener(UserInfoActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openActiveList();
    }
}
