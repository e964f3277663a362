/*
 * Shows a failed withdrawal as a long toast, then hides loading. Code -1000 uses the network_error
 * string, 5001 the balance-limit message, and any other code the generic failure text.
 */
package com.torlatro.haha.ui.user;

import com.torlatro.haha.R;
import com.torlatro.haha.api.BaseRequest;
import com.torlatro.haha.ui.comm.LoadingDialogUtils;

class WithdrawErrorListener implements BaseRequest.ErrorCallback {
	final UserWithdrawActivity activity;

	WithdrawErrorListener(UserWithdrawActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(int errorCode, String message) {
		String msg = "提现申请失败!";
		if (errorCode == -1000) {
			msg = activity.getString(R.string.network_error);
		}
		if (errorCode == 5001) {
			msg = "提取金额不能超过账户余额";
		}
		activity.showLongToast(msg);
		LoadingDialogUtils.dismissLoading(activity);
	}
}
