/*
 * Error callback for requests made by DriverRouteTradeDetailHeadView. It closes the loading
 * dialog, shows BaseRequest's toast for the error code, and toasts the raw message when
 * BaseRequest does not handle the code. The cast requires the view's context to be a
 * FragmentActivity.
 */
package com.torlatro.haha.ui.view;

import android.support.v4.app.FragmentActivity;

import com.torlatro.haha.api.BaseRequest;
import com.torlatro.haha.ui.comm.LoadingDialogUtils;
import com.torlatro.haha.util.ToastUtil;

class RequestErrorCallback implements BaseRequest.ErrorCallback {

	final DriverRouteTradeDetailHeadView headView;
	
	RequestErrorCallback(DriverRouteTradeDetailHeadView headView) {
		this.headView = headView;
	}

	@Override
	public void onError(int code, String errorMsg) {
		LoadingDialogUtils.dismissLoading((FragmentActivity) headView.getContext());
		boolean consumeError = BaseRequest.showToastForCode(headView.getContext(), code,
				errorMsg);
		if (!consumeError) {
			ToastUtil.show(headView.getContext(), errorMsg);
		}
	}
	
	
}
