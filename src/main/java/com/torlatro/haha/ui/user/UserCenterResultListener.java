/*
 * Passes a fetched user to a UserCenterUpdateTask run through BackgroundExecutor; this callback
 * does nothing else.
 */
package com.torlatro.haha.ui.user;

import com.app.model.detail.User;
import com.android.volley.Response;
import com.torlatro.haha.util.BackgroundExecutor;

class UserCenterResultListener implements Response.Listener<User> {

	final UserCenterActivity activity;

	UserCenterResultListener(UserCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(final User response) {
		BackgroundExecutor.execute(new UserCenterUpdateTask(this, response));
	}
}
