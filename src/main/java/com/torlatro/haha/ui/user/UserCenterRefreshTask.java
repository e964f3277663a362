/*
 * A Runnable that calls superRequestUserInfo on the given UserCenterActivity_ on whichever thread
 * runs it.
 */
package com.torlatro.haha.ui.user;

class UserCenterRefreshTask implements Runnable {
	final UserCenterActivity_ activity;

	UserCenterRefreshTask(UserCenterActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.superRequestUserInfo();
	}
}
