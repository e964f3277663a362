/*
 * When a request succeeds with a User, it hides the loading indicator and then passes the user,
 * wrapped in a LoginSaveUserTask, to BackgroundExecutor.execute.
 */
package com.torlatro.haha.ui.user.login;

import com.app.model.detail.User;
import com.android.volley.Response;
import com.torlatro.haha.util.BackgroundExecutor;

class LoginResponseListener implements Response.Listener<User> {

	final LoginActivity activity;

	LoginResponseListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(User user) {
		activity.hideLoading();
		BackgroundExecutor.execute(new LoginSaveUserTask(this, user));
	}
}
