package com.torlatro.haha.pay;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 微信预支付参数
 */
class WeixinOrderListener extends SignedOrderListener {

	WeixinOrderListener(PayFactory factory) {
		super(factory);
	}

	@Override
	public void onResponse(String response) {
		try {
			factory.payByWeixin(new JSONObject(response));
		} catch (JSONException e) {
			factory.notifyFailed("生成支付订单失败");
		}
	}
}
