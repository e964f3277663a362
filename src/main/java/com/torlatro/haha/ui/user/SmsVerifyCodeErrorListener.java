/*
 * Reports a failed code request, then restores the send and resend buttons so the user can try
 * again.
 */
package com.torlatro.haha.ui.user;

import com.torlatro.haha.api.BaseRequest;
import com.torlatro.haha.ui.comm.LoadingDialogUtils;
import com.torlatro.haha.util.ToastUtil;

class SmsVerifyCodeErrorListener implements BaseRequest.ErrorCallback {

	final SmsVerifyCodeFragment fragment;

	SmsVerifyCodeErrorListener(SmsVerifyCodeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onError(int error, String description) {
		// Only when showToastForCode returns false: codes 1006 to 1010 show the server's
		// description, and any other code shows a generic resend prompt.
		if (!BaseRequest.showToastForCode(fragment.getActivity(), error, description)) {
			switch (error) {
			case 1006:
			case 1007:
			case 1008:
			case 1009:
			case 1010:
				ToastUtil.show(fragment.getActivity(), description);
				break;
			default:
				ToastUtil.show(fragment.getActivity(), "短信验证码发送失败，点击重新发送");
				break;
			}
		}
		// 发送失败，按钮改回可点击状态
		fragment.resendButton.setEnabled(true);
		fragment.sendButton.setEnabled(true);
		// Loading is dismissed on every error path, after the buttons are re-enabled.
		LoadingDialogUtils.dismissLoading(fragment.getActivity());
	}
}
