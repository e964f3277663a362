package com.torlatro.haha.ui.contact;

import com.app.model.detail.User;

/**
 * 在主线程里把用户资料绑定到页面上
 */
class UserInfoFetchRunnable implements Runnable {

    final UserInfoActivity_ activity;
    final User user;

    UserInfoFetchRunnable(UserInfoActivity_ activity, User user) {
        this.activity = activity;
        this.user = user;
    }

    @Override
    public void run() {
        UserInfoActivity_.callSuperBindUser(activity, user);
    }
}
