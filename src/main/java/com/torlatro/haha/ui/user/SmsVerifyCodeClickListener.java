/*
 * Click listener that ignores the view and calls sendCode on the held SmsVerifyCodeFragment_.
 */
package com.torlatro.haha.ui.user;

import android.view.View;

class SmsVerifyCodeClickListener implements View.OnClickListener {
	final SmsVerifyCodeFragment_ fragment;

	SmsVerifyCodeClickListener(SmsVerifyCodeFragment_ fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View arg0) {
		fragment.sendCode();
	}
}
