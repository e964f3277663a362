/*
 * Handles a failed ETC status change: it hides loading, shows an error toast and resets the
 * checkbox.
 */
package com.torlatro.haha.ui.user;

import com.torlatro.haha.api.BaseRequest;
import com.torlatro.haha.ui.comm.LoadingDialogUtils;
import com.torlatro.haha.util.ToastUtil;

class DriverVerifySetStatusErrorListener implements BaseRequest.ErrorCallback {
	final int status;
	final UserDriverVerifyActivity activity;

	DriverVerifySetStatusErrorListener(UserDriverVerifyActivity activity, int status) {
		this.status = status;
		this.activity = activity;
	}

	@Override
	public void onError(int errorCode, String message) {
		LoadingDialogUtils.dismissLoading(activity);
		// The generic failure toast appears only when showToastForCode returns false.
		if (!BaseRequest.showToastForCode(activity, errorCode, message)) {
			ToastUtil.showToast(activity, "设置失败！");
		}
		// For a failed request for status 1 the box is left unchecked; for any other status it is
		// left checked.
		activity.openEtcCheckBox.setChecked(status == 1 ? false : true);
	}
}
