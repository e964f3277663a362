package com.torlatro.haha.ui.user.login;

import com.android.volley.Response;
import com.torlatro.haha.model.DefaultResponse;

/**
 * 上下班路线已保存，接着取回自己的资料
 */
class RegisterDailyRouteSaveListener implements Response.Listener<DefaultResponse> {
	final RegisterSetDailyRouteActivity activity;

	RegisterDailyRouteSaveListener(RegisterSetDailyRouteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(DefaultResponse response) {
		if (response.code == 0) {
			activity.loadUserDetail();
		} else {
			activity.hideLoading();
			activity.showLongToast(response.msg);
		}
	}
}
