package com.torlatro.haha.ui.user;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 手机号、验证码输入变化时重新判断是否已填好
 */
class SmsVerifyCodeTextWatcher implements TextWatcher {
	final SmsVerifyCodeFragment fragment;

	SmsVerifyCodeTextWatcher(SmsVerifyCodeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		fragment.onInputChanged();
	}
}
