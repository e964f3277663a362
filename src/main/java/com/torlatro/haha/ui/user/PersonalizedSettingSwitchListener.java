/*
 * Handles the bank-bind request result, keeping the stored setting and the bind_bank switch in
 * step with what the server accepted.
 */
package com.torlatro.haha.ui.user;

import com.android.volley.Response;
import com.torlatro.haha.model.DefaultResponse;
import com.torlatro.haha.util.SharedPrefs;

class PersonalizedSettingSwitchListener implements Response.Listener<DefaultResponse> {

	final PersonalizedSettingActivity activity;
	final int value;
	final boolean status;

	PersonalizedSettingSwitchListener(PersonalizedSettingActivity activity, int value, boolean status) {
		this.activity = activity;
		this.value = value;
		this.status = status;
	}

	@Override
	public void onResponse(DefaultResponse response) {
		activity.hideLoading();
		// Code 0 persists value; any other code sets bind_bank back to !status and toasts the
		// server's msg, leaving the stored setting untouched.
		if (response.code == 0) {
			SharedPrefs.OwnUserConfig.setBankBind(value);
		} else {
			activity.bind_bank.setChecked(!status);
			activity.showLongToast(response.msg);
		}

	}
}
