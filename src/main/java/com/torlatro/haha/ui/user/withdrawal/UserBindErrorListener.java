package com.torlatro.haha.ui.user.withdrawal;

import com.torlatro.haha.api.BaseRequest;
import com.torlatro.haha.ui.comm.BaseActionBarActivity;

/**
 * 添加账号、验证提现密码失败
 */
class UserBindErrorListener implements BaseRequest.ErrorCallback {
	final BaseActionBarActivity activity;

	UserBindErrorListener(BaseActionBarActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(int errorCode, String errorText) {
		activity.hideLoading();
		activity.handleError(errorCode, errorText);
	}
}
