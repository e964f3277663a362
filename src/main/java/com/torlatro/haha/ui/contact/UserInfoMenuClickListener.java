package com.torlatro.haha.ui.contact;

import android.view.View;

/**
 * 标题栏返回：关闭资料页
 */
class UserInfoMenuClickListener implements View.OnClickListener {

    final UserInfoActivity_ activity;

    UserInfoMenuClickListener(UserInfoActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finishPage();
    }
}
