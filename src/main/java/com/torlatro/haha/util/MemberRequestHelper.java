package com.torlatro.haha.util;

import android.support.v4.app.FragmentActivity;

import com.android.volley.Response;
import com.torlatro.haha.HahaApplication;
import com.torlatro.haha.api.BaseRequest;
import com.torlatro.haha.api.TradeStatusRequest;
import com.torlatro.haha.ui.comm.LoadingDialogUtils;

/**
 * @className: MemberRequestHelper
 * @classDescription: 订单处理：车主接单、拒单，取消待确认的订单，取消已确认的订单（Trade 模块）
 */
public class MemberRequestHelper {

	/**
	 * 操作结果
	 */
	public interface OrderActionListener {
		void onSuccess();

		void onFailure();
	}

	/**
	 * 带服务器结果的回调
	 */
	public interface ResultCallback {
		void onSuccess(int code, String content);

		void onError(int code, String msg);
	}

	private final FragmentActivity activity;

	public MemberRequestHelper(FragmentActivity activity) {
		this.activity = activity;
	}

	/**
	 * 车主接单
	 */
	public void acceptOrder(int tradeId, OrderActionListener listener) {
		submit("accept_trade", tradeId, new ActionResult(this, listener));
	}

	public void acceptOrder(int tradeId, ResultCallback callback) {
		submit("accept_trade", tradeId, new CodeResult(this, callback));
	}

	/**
	 * 车主拒单
	 */
	public void refuseOrder(int tradeId, OrderActionListener listener) {
		submit("refuse_trade", tradeId, new ActionResult(this, listener));
	}

	/**
	 * 取消还没确认的订单
	 */
	public void cancelTrade(int tradeId, OrderActionListener listener) {
		submit("cancel_trade", tradeId, new ActionResult(this, listener));
	}

	/**
	 * 取消已确认的订单
	 */
	public void cancelOrder(int tradeId, OrderActionListener listener) {
		submit("cancel_order", tradeId, new ActionResult(this, listener));
	}

	private void submit(String action, int tradeId, Result result) {
		LoadingDialogUtils.showLoading(activity);
		TradeStatusRequest request = TradeStatusRequest.create(action, tradeId,
				SharedPrefs.OwnUserConfig.getId(), result, result);
		request.setTag(activity);
		HahaApplication.getInstance().getRequestQueue().add(request);
	}

	void dismissLoading() {
		LoadingDialogUtils.dismissLoading(activity);
	}

	/**
	 * 请求结果：成功与失败都先关掉进度框
	 */
	abstract static class Result implements Response.Listener<Integer>,
			BaseRequest.ErrorCallback {

		final MemberRequestHelper helper;

		Result(MemberRequestHelper helper) {
			this.helper = helper;
		}
	}

	static class ActionResult extends Result {

		final OrderActionListener listener;

		ActionResult(MemberRequestHelper helper, OrderActionListener listener) {
			super(helper);
			this.listener = listener;
		}

		@Override
		public void onResponse(Integer code) {
			helper.dismissLoading();
			listener.onSuccess();
		}

		@Override
		public void onError(int code, String msg) {
			helper.dismissLoading();
			BaseRequest.showToastForCode(helper.activity, code, msg);
			listener.onFailure();
		}
	}

	static class CodeResult extends Result {

		final ResultCallback callback;

		CodeResult(MemberRequestHelper helper, ResultCallback callback) {
			super(helper);
			this.callback = callback;
		}

		@Override
		public void onResponse(Integer code) {
			helper.dismissLoading();
			callback.onSuccess(code, null);
		}

		@Override
		public void onError(int code, String msg) {
			helper.dismissLoading();
			callback.onError(code, msg);
		}
	}
}
