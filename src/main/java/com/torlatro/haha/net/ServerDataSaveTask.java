/*
 * Runs on BackgroundExecutor and saves the User through UserDao.treatUserDetail, using the
 * manager's context reached through the listener that created it.
 */
package com.torlatro.haha.net;

import com.app.model.detail.User;
import com.torlatro.haha.dao.UserDao;

class ServerDataSaveTask implements Runnable {
    final ServerDataListener listener;
    final User response;

    ServerDataSaveTask(ServerDataListener listener, User response) {
        this.listener = listener;
        this.response = response;
    }

    @Override
    public void run() {
        UserDao.treatUserDetail(listener.manager.context, response);
    }
}
