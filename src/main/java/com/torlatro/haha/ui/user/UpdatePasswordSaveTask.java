/*
 * Stores the received user detail through UserDao with the application context, then calls
 * cancelHideTimer on the activity reached through the owning listener.
 */
package com.torlatro.haha.ui.user;

import com.app.model.detail.User;
import com.torlatro.haha.dao.UserDao;

class UpdatePasswordSaveTask implements Runnable {

	final UpdatePasswordResultListener owner;
	final User response;

	UpdatePasswordSaveTask(UpdatePasswordResultListener owner, User response) {
		this.owner = owner;
		this.response = response;
	}

	@Override
	public void run() {
		UserDao.treatUserDetail(owner.activity.getApplicationContext(), response);
		owner.activity.cancelHideTimer();
	}
}
