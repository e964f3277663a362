package com.torlatro.haha.ui.view;

import com.torlatro.haha.api.BaseRequest;
import com.torlatro.haha.ui.comm.LoadingDialogUtils;
import com.torlatro.haha.util.ToastUtil;

/**
 * 乘客删除订单失败
 */
class ApiErrorListener implements BaseRequest.ErrorCallback {

	final PassengerOrderItemView itemView;

	ApiErrorListener(PassengerOrderItemView itemView) {
		this.itemView = itemView;
	}

	@Override
	public void onError(int code, String msg) {
		LoadingDialogUtils.dismissLoading(itemView.activity);
		if (!BaseRequest.showToastForCode(itemView.getContext(), code, msg)) {
			ToastUtil.show(itemView.getContext(), msg);
		}
	}
}
