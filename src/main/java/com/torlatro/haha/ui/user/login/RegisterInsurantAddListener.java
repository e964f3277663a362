package com.torlatro.haha.ui.user.login;

import com.android.volley.Response;
import com.app.model.detail.Insurant;

/**
 * 乘车人已添加，接着提交上下班路线
 */
class RegisterInsurantAddListener implements Response.Listener<Insurant> {
	final RegisterSetDailyRouteActivity activity;

	RegisterInsurantAddListener(RegisterSetDailyRouteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(Insurant insurant) {
		activity.submitDailyRoute();
	}
}
