/*
 * A Runnable that holds a User and, when run, passes it to superBindUser on the given
 * UserCenterActivity_.
 */
package com.torlatro.haha.ui.user;

import com.app.model.detail.User;

class UserCenterSaveTask implements Runnable {
	final UserCenterActivity_ activity;
	final User user;

	UserCenterSaveTask(UserCenterActivity_ activity, User user) {
		this.activity = activity;
		this.user = user;
	}

	@Override
	public void run() {
		activity.superBindUser(user);
	}
}
