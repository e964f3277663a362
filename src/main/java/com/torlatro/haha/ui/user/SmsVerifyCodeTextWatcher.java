package com.torlatro.haha.ui.user;

import android.text.Editable;

import com.torlatro.haha.util.SimpleTextWatcher;

/**
 * 手机号、验证码输入变化时重新判断是否已填好
 */
class SmsVerifyCodeTextWatcher extends SimpleTextWatcher {
	final SmsVerifyCodeFragment fragment;

	SmsVerifyCodeTextWatcher(SmsVerifyCodeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void afterTextChanged(Editable s) {
		fragment.onInputChanged();
	}
}
