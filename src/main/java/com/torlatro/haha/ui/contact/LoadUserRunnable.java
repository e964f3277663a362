package com.torlatro.haha.ui.contact;

import com.app.model.detail.User;
import com.torlatro.haha.dao.UserDao;

class LoadUserRunnable implements Runnable{
    final UserInfoActivity activity;
    
    LoadUserRunnable(UserInfoActivity activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        User user  = UserDao.getUserInUserInfo(activity.getApplicationContext(), activity.userId);
        activity.bindUser(user);
    }

}
