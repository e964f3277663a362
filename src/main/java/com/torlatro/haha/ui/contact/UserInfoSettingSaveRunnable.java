package com.torlatro.haha.ui.contact;

import com.app.model.detail.User;
import com.torlatro.haha.dao.UserDao;

/**
 * 后台把联系人资料（含关系信息）写入本地
 */
class UserInfoSettingSaveRunnable implements Runnable {

    final UserInfoSettingActivity activity;
    final User user;

    UserInfoSettingSaveRunnable(UserInfoSettingActivity activity, User user) {
        this.activity = activity;
        this.user = user;
    }

    @Override
    public void run() {
        UserDao.treatInUserDetail(activity.getApplicationContext(), user);
    }
}
