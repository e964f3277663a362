/*
 * Runnable that holds one user and, when run, passes it to the activity's saveLoginUser on
 * whichever thread executes it.
 */
package com.torlatro.haha.ui.user.login;

import com.app.model.detail.User;

class LoginUserRunnable implements Runnable {

	final LoginActivity_ activity;
	final User user;
	LoginUserRunnable(LoginActivity_ activity,User user) {
		this.activity = activity;
		this.user = user;
	}

	@Override
	public void run() {
		activity.saveLoginUser(user);
	}

}
