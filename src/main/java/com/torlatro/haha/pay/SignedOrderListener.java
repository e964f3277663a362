package com.torlatro.haha.pay;

import com.android.volley.Response;
import com.torlatro.haha.api.BaseRequest;

/**
 * 服务器签好的支付参数到达后交给渠道；取不到时支付失败
 */
abstract class SignedOrderListener implements Response.Listener<String>, BaseRequest.ErrorCallback {

	final PayFactory factory;

	SignedOrderListener(PayFactory factory) {
		this.factory = factory;
	}

	@Override
	public void onError(int code, String msg) {
		factory.notifyFailed(msg == null ? "生成支付订单失败" : msg);
	}
}
