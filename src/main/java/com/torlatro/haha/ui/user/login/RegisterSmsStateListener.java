package com.torlatro.haha.ui.user.login;

import com.torlatro.haha.ui.user.SmsVerifyCodeFragment;

/**
 * 手机号和验证码是否填好变化时，更新“下一步”按钮
 */
class RegisterSmsStateListener implements SmsVerifyCodeFragment.SmsVerifyCodeListener {
	final RegisterValidSmsActivity activity;

	RegisterSmsStateListener(RegisterValidSmsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStateChanged(boolean isValid) {
		activity.updateNextButton();
	}
}
