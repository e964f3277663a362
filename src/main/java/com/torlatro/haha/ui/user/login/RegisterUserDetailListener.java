package com.torlatro.haha.ui.user.login;

import com.android.volley.Response;
import com.app.model.detail.User;
import com.torlatro.haha.util.BackgroundExecutor;

/**
 * 取回了自己的资料，在后台存入本地
 */
class RegisterUserDetailListener implements Response.Listener<User> {
	final RegisterSetDailyRouteActivity activity;

	RegisterUserDetailListener(RegisterSetDailyRouteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(User user) {
		BackgroundExecutor.execute(new RegisterUserSaveTask(this, user));
	}
}
