/*
 * On receiving the user detail, hides loading and hands the user to an UpdatePasswordSaveTask run
 * through BackgroundExecutor.
 */
package com.torlatro.haha.ui.user;

import com.app.model.detail.User;
import com.android.volley.Response;
import com.torlatro.haha.util.BackgroundExecutor;

class UpdatePasswordResultListener implements Response.Listener<User> {

	final UpdatePasswordActivity activity;

	UpdatePasswordResultListener(UpdatePasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(final User response) {
		activity.hideLoading();
		// The task reaches the activity back through this listener's field.
		BackgroundExecutor.execute(new UpdatePasswordSaveTask(this, response));
	}
}
