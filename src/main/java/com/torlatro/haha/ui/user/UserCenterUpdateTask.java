/*
 * A Runnable that first saves the user detail through UserDao.treatUserDetail, then binds the same
 * User to the owner's activity.
 */
package com.torlatro.haha.ui.user;

import com.app.model.detail.User;
import com.torlatro.haha.dao.UserDao;

class UserCenterUpdateTask implements Runnable {
	final UserCenterResultListener owner;
	final User user;

	UserCenterUpdateTask(UserCenterResultListener owner, User user) {
		this.owner = owner;
		this.user = user;
	}

	@Override
	public void run() {
		UserDao.treatUserDetail(owner.activity.getApplicationContext(),user);
		owner.activity.bindUser(user);
	}
}
