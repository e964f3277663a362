package com.torlatro.haha.ui.contact;

import com.app.model.detail.User;
import com.torlatro.haha.dao.UserDao;

/**
 * 后台把刚取到的用户资料（含车辆和关系信息）存入本地
 */
class SaveUserRunnable implements Runnable {

    final UserInfoActivity activity;
    final User user;

    SaveUserRunnable(UserInfoActivity activity, User user) {
        this.activity = activity;
        this.user = user;
    }

    @Override
    public void run() {
        if (user != null) {
            UserDao.treatInUserDetail(activity.getApplicationContext(), user);
        }
    }
}
