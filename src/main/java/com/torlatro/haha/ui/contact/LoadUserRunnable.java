/*
 * Looks up the stored user for the activity's userId through UserDao and passes the result
 * straight to the activity's bindUser.
 */
package com.torlatro.haha.ui.contact;

import com.torlatro.haha.dao.UserDao;

class LoadUserRunnable implements Runnable{
    final UserInfoActivity activity;
    
    LoadUserRunnable(UserInfoActivity activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.bindUser(UserDao.getUserInUserInfo(activity.getApplicationContext(), activity.userId));
    }

}
