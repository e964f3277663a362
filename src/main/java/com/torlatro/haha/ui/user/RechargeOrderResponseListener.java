/*
 * Reads the recharge order response. When it holds a charge_id, hands that id, the activity's
 * amount and the chosen payment channel to UserRechargeActivity.access$1100.
 */
package com.torlatro.haha.ui.user;

import android.text.TextUtils;

import com.android.volley.Response;
import com.torlatro.haha.pay.PayFactory;
import com.torlatro.haha.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

class RechargeOrderResponseListener implements Response.Listener<String> {
	final UserRechargeActivity activity;
	final PayFactory.PayType channel;

	RechargeOrderResponseListener(UserRechargeActivity activity, PayFactory.PayType channel) {
		this.activity = activity;
		this.channel = channel;
	}

	@Override
	public void onResponse(String response) {
		Logger.logDebug("UserRechargeActivity", "response:充值订单：" + response);
		
		// An empty body, a missing or null charge_id, or a JSONException skips that call. The
		// order loading view is hidden in each of these cases.
		if (!TextUtils.isEmpty(response)) {
			try {
				JSONObject json = new JSONObject(response);
				if (!json.isNull("charge_id")) {
					long chargId = json.getLong("charge_id");
					UserRechargeActivity.access$1100(activity, chargId, activity.amount, channel);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		activity.hideOrderLoading();
	}
}
