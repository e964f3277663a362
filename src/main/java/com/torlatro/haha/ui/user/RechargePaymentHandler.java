/*
 * Turns payment messages into UI. what 2001 calls showRechargeSuccess, and what 2002 toasts
 * msg.obj's text or a default failure text when obj is null. Other codes are ignored.
 */
package com.torlatro.haha.ui.user;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class RechargePaymentHandler extends Handler {

	final UserRechargeActivity activity;

	RechargePaymentHandler(UserRechargeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 2001) {
			activity.showRechargeSuccess();
		} else if (msg.what == 2002) {
			Object object = msg.obj;
			if (object != null) {
				Toast.makeText(activity, object.toString(), Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(activity, "支付失败", Toast.LENGTH_SHORT).show();
			}
		}
	}
}
