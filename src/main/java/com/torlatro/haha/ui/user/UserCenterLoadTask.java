/*
 * Reads the user center's user from UserDao with the application context and passes it to bindUser
 * on whichever thread runs this task.
 */
package com.torlatro.haha.ui.user;

import com.torlatro.haha.dao.UserDao;

class UserCenterLoadTask implements Runnable {

	final UserCenterActivity activity;

	UserCenterLoadTask(UserCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.bindUser(UserDao.getUserInUserCenter(activity.getApplicationContext()));
	}
}
