package com.torlatro.haha.ui.user.login;

import com.app.model.detail.User;
import com.torlatro.haha.dao.UserDao;

class RegisterUserSaveTask implements Runnable {
	final RegisterUserDetailListener owner;
	final User user;

	RegisterUserSaveTask(RegisterUserDetailListener owner, User user) {
		this.owner = owner;
		this.user = user;
	}

	@Override
	public void run() {
		UserDao.treatUserDetail(owner.activity.getApplicationContext(), user);
		owner.activity.onUserSaved();
	}
}
