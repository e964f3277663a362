/*
 * After the server sends a code, starts the countdown, enables and focuses the code input,
 * dismisses loading and disables the send button.
 */
package com.torlatro.haha.ui.user;

import com.android.volley.Response;
import com.torlatro.haha.ui.comm.LoadingDialogUtils;

class SmsVerifyCodeSentListener implements Response.Listener<Integer> {
	final SmsVerifyCodeFragment fragment;

	SmsVerifyCodeSentListener(SmsVerifyCodeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResponse(Integer response) {
		// Set before the first message is queued, which decrements it after one second.
		fragment.countdown = 60;
		fragment.codeInput.setEnabled(true);
		fragment.countdownHandler.sendEmptyMessageDelayed(SmsVerifyCodeHandler.MESSAGE_COUNTDOWN, 1000);
		LoadingDialogUtils.dismissLoading(fragment.getActivity());
		fragment.codeInput.requestFocus();
		fragment.sendButton.setEnabled(false);
	}
}
