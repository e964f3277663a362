package com.torlatro.haha.pay;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付宝订单串（order_info）
 */
class AlipayOrderListener extends SignedOrderListener {

	AlipayOrderListener(PayFactory factory) {
		super(factory);
	}

	@Override
	public void onResponse(String response) {
		try {
			factory.payByAlipay(new JSONObject(response).getString("order_info"));
		} catch (JSONException e) {
			factory.notifyFailed("生成支付订单失败");
		}
	}
}
