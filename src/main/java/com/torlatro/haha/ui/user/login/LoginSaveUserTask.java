/*
 * Runnable queued by LoginResponseListener. It stores the received user through
 * UserDao.treatUserDetail using the application context, then hands the same user to the
 * activity's onLoginUserSaved.
 */
package com.torlatro.haha.ui.user.login;

import com.app.model.detail.User;
import com.torlatro.haha.dao.UserDao;

class LoginSaveUserTask implements Runnable {
	
	final LoginResponseListener parentListener;
	final User user;
	
	LoginSaveUserTask(LoginResponseListener parentListener, User user) {
		this.parentListener = parentListener;
		this.user = user;
	}
	
	@Override
	public void run() {
		UserDao.treatUserDetail(parentListener.activity.getApplicationContext(), user);
		parentListener.activity.onLoginUserSaved(user);
	}

}
