/*
 * Drives the resend countdown one message per second, decrementing the fragment's countdown and
 * calling stopCountdown once it drops below zero.
 */
package com.torlatro.haha.ui.user;

import android.os.Handler;
import android.os.Message;

class SmsVerifyCodeHandler extends Handler {

	final SmsVerifyCodeFragment fragment;
	static final int MESSAGE_COUNTDOWN = 1;

	SmsVerifyCodeHandler(SmsVerifyCodeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case MESSAGE_COUNTDOWN:
			// A null resendButton queues nothing, ending the chain; from 60 the label runs 59 down
			// to 0 before stopping.
			if (fragment.resendButton != null) {
				fragment.countdown--;
				if (fragment.countdown < 0) {
					fragment.stopCountdown();
				} else {
					fragment.resendButton.setText(fragment.countdown + "秒后重发");
					this.sendMessageDelayed(this.obtainMessage(MESSAGE_COUNTDOWN), 1000);
				}
			}
			break;
		default:
			break;
		}
	}
}
