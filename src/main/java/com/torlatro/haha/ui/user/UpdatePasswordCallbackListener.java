/*
 * Reacts to the password fragment: on success it toasts, then stores the id and token and moves
 * on, or just finishes; setSubmitEnabled mirrors form validity.
 */
package com.torlatro.haha.ui.user;

import com.torlatro.haha.util.SharedPrefs;
import com.torlatro.haha.util.ToastUtil;

class UpdatePasswordCallbackListener implements UpdatePasswordFragment.Callback {

	final UpdatePasswordActivity activity;

	UpdatePasswordCallbackListener(UpdatePasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess() {
		ToastUtil.show(activity, "密码设置成功!");
		// Only flowType 1 reads id and token from activity.result; any other value just finishes.
		if (activity.flowType == 1) {
			SharedPrefs.OwnUserConfig.setId(activity.result.id);
			SharedPrefs.OwnUserConfig.setToken(activity.result.token);
			activity.navigateNext();
		} else {
			activity.finish();
		}
	}

	@Override
	public void setSubmitEnabled(boolean enabled) {
		activity.submitButton.setEnabled(enabled);
	}
}
