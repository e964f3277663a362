package com.torlatro.haha.ui.user;

import com.app.model.detail.User;
import com.torlatro.haha.dao.UserDao;

/**
 * Runs the follow-up to a loaded User: it hides the activity's loading indicator, stores the
 * detail with UserDao.treatUserDetail using the application context, then calls getPageName on the
 * activity.
 */
class SettingDataRunnable implements Runnable {

    final SettingDataResponseListener outer;
    final User response;

     SettingDataRunnable( SettingDataResponseListener listener, User user) {
        outer = listener;
        response = user;
    }

    @Override
    public void run() {
        outer.activity.hideLoading();
        UserDao.treatUserDetail(outer.activity.getApplicationContext(), response);
        outer.activity.getPageName();
    }
}
