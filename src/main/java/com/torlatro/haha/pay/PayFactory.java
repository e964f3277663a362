package com.torlatro.haha.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.torlatro.haha.HahaApplication;
import com.torlatro.haha.api.StringResultRequest;
import com.torlatro.haha.config.AppConfig;
import com.torlatro.haha.ui.comm.WebViewActivity_;
import com.torlatro.haha.util.BackgroundExecutor;
import com.torlatro.haha.util.SharedPrefs;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * @className: PayFactory
 * @classDescription: 充值支付。充值单（Charge/add 的 charge_id）由服务器签好支付参数后交给对应渠道：
 *                    支付宝 SDK、微信支付（结果由微信回调页广播 intent_action_wxpay）、易宝网页支付。
 *                    结果通过 handler 返回：2001 成功，2002 失败（obj 为提示）。
 */
public class PayFactory {

	public enum PayType {
		AliPay, Weixin, YeePay
	}

	public static final int MSG_PAY_SUCCESS = 2001;
	public static final int MSG_PAY_FAILED = 2002;

	static final int REQUEST_YEEPAY = 2003;

	/** 支付宝返回的成功状态 */
	private static final String ALIPAY_SUCCESS = "9000";

	final Activity activity;

	final Handler handler;

	public PayFactory(Activity activity, Handler handler) {
		this.activity = activity;
		this.handler = handler;
	}

	/**
	 * @param amount  金额（元）
	 * @param tradeNo 充值单号
	 * @param subject 商品名
	 * @param body    商品描述
	 */
	public void pay(PayType type, String amount, String tradeNo, String subject, String body) {
		switch (type) {
		case AliPay:
			requestSignedOrder("alipay", amount, tradeNo, subject, body, new AlipayOrderListener(this));
			break;
		case Weixin:
			requestSignedOrder("wxpay", amount, tradeNo, subject, body, new WeixinOrderListener(this));
			break;
		case YeePay:
			payByYeePay(amount, tradeNo);
			break;
		}
	}

	/**
	 * 易宝网页支付页面返回：支付完成时页面跳到回调地址并返回 RESULT_OK
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == REQUEST_YEEPAY) {
			if (resultCode == Activity.RESULT_OK) {
				notifySuccess();
			} else {
				notifyFailed("支付未完成");
			}
		}
	}

	private void requestSignedOrder(String action, String amount, String tradeNo,
			String subject, String body, SignedOrderListener listener) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("user_id", String.valueOf(SharedPrefs.OwnUserConfig.getId()));
		params.put("charge_id", tradeNo);
		params.put("charge_amt", amount);
		params.put("subject", subject);
		params.put("body", body);
		StringResultRequest request = new StringResultRequest("Charge", action, params,
				listener, listener);
		request.setTag(activity);
		HahaApplication.getInstance().getRequestQueue().add(request);
	}

	/**
	 * 支付宝：服务器签好的订单串交给支付宝 SDK（阻塞调用，放在后台）
	 */
	void payByAlipay(final String orderInfo) {
		BackgroundExecutor.execute(new Runnable() {
			@Override
			public void run() {
				String result = new PayTask(activity).pay(orderInfo);
				String status = resultValue(result, "resultStatus");
				if (ALIPAY_SUCCESS.equals(status)) {
					notifySuccess();
				} else {
					String memo = resultValue(result, "memo");
					notifyFailed(TextUtils.isEmpty(memo) ? "支付失败" : memo);
				}
			}
		});
	}

	/**
	 * 微信：用服务器返回的预支付参数拉起微信支付
	 */
	void payByWeixin(JSONObject json) throws JSONException {
		String appId = json.getString("appid");
		IWXAPI api = WXAPIFactory.createWXAPI(activity, appId, true);
		api.registerApp(appId);
		PayReq req = new PayReq();
		req.appId = appId;
		req.partnerId = json.getString("partnerid");
		req.prepayId = json.getString("prepayid");
		req.nonceStr = json.getString("noncestr");
		req.timeStamp = json.getString("timestamp");
		req.packageValue = json.getString("package");
		req.sign = json.getString("sign");
		if (!api.sendReq(req)) {
			notifyFailed("启动微信支付失败");
		}
	}

	private void payByYeePay(String amount, String tradeNo) {
		String url = AppConfig.YEEPAY_URL + "/charge_id/" + tradeNo + "/charge_amt/" + amount
				+ "/user_id/" + SharedPrefs.OwnUserConfig.getId();
		Intent intent = WebViewActivity_.builder(activity).url(url).title("易宝支付").getIntent();
		activity.startActivityForResult(intent, REQUEST_YEEPAY);
	}

	/**
	 * 支付宝结果串：resultStatus={9000};memo={...};result={...}
	 */
	static String resultValue(String result, String key) {
		if (result == null) {
			return null;
		}
		for (String part : result.split(";")) {
			String prefix = key + "={";
			if (part.startsWith(prefix) && part.endsWith("}")) {
				return part.substring(prefix.length(), part.length() - 1);
			}
		}
		return null;
	}

	void notifySuccess() {
		handler.sendEmptyMessage(MSG_PAY_SUCCESS);
	}

	void notifyFailed(String reason) {
		Message msg = handler.obtainMessage(MSG_PAY_FAILED, reason);
		handler.sendMessage(msg);
	}
}
