/*
 * Once the server returns code 0, stores the captured time value in SharedPrefs and closes with
 * RESULT_OK and no intent data; any other code leaves prefs unchanged and toasts msg.
 */
package com.torlatro.haha.ui.user;

import android.app.Activity;

import com.android.volley.Response;
import com.torlatro.haha.model.DefaultResponse;
import com.torlatro.haha.util.SharedPrefs;

class SetNotNotityTimeSaveListener implements Response.Listener<DefaultResponse> {

	final SetNotNotityTimeActivity activity;
	final String value;

	SetNotNotityTimeSaveListener(SetNotNotityTimeActivity activity, String value) {
		this.activity = activity;
		this.value = value;
	}

	@Override
	public void onResponse(DefaultResponse response) {
		activity.hideLoading();
		if (response.code == 0) {
			SharedPrefs.OwnUserConfig.setNightSilentTime(value);
			activity.setResult(Activity.RESULT_OK);
			activity.finish();
		} else {
			activity.showLongToast(response.msg);
		}
	}
}
