/*
 * Handles broadcasts with the action intent_action_wxpay by reading their code extra. Code 0 sets
 * RESULT_OK, toasts success and finishes the activity; -1 toasts that payment could not start.
 */
package com.torlatro.haha.ui.user;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.torlatro.haha.util.Logger;
import com.torlatro.haha.util.ToastUtil;

class RechargeWxPayReceiver extends BroadcastReceiver {
	final UserRechargeActivity activity;

	RechargeWxPayReceiver(UserRechargeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		Logger.logDebug("UserRechargeActivity", "收到广播：" + intent.getAction());
		if (TextUtils.equals(intent.getAction(), "intent_action_wxpay")) {
			// A missing code extra defaults to -1, so it counts as a launch failure. Any code
			// other than 0 or -1 is ignored.
			int code = intent.getIntExtra("code", -1);
			if (code == 0) {
				activity.setResult(Activity.RESULT_OK);
				ToastUtil.showToast(activity,"微信充值成功!");
				activity.finish();
			} else if (code == -1) {
				ToastUtil.showToast(activity,"启动微信支付失败!");
			}
		}
	}
}
