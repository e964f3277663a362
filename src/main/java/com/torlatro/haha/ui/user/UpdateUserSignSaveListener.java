/*
 * On code 0, returns the submitted text under "haha_extra_data" with RESULT_OK and finishes;
 * otherwise toasts the server's msg and stays open.
 */
package com.torlatro.haha.ui.user;

import android.app.Activity;
import android.content.Intent;

import com.android.volley.Response;
import com.torlatro.haha.model.DefaultResponse;

class UpdateUserSignSaveListener implements Response.Listener<DefaultResponse> {
	final UpdateUserSignActivity activity;
	/**
	 * Text captured when the request was built, returned as is on success.
	 */
	final String text;

	UpdateUserSignSaveListener(UpdateUserSignActivity activity, String text) {
		this.activity = activity;
		this.text = text;
	}

	@Override
	public void onResponse(DefaultResponse response) {
		activity.hideLoading();
		if (response.code == 0) {
			Intent ret = new Intent();
			ret.putExtra("haha_extra_data", text);
			activity.setResult(Activity.RESULT_OK, ret);
			activity.finish();
		} else {
			activity.showLongToast(response.msg);
		}
	}
}
