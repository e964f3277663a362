/*
 * Error callback for a passenger route delete request. It closes the loading dialog, then lets
 * BaseRequest show a toast chosen by the error code. When BaseRequest reports that it did not
 * handle the code, it toasts the raw error message.
 */
package com.torlatro.haha.ui.view;

import android.support.v4.app.FragmentActivity;

import com.torlatro.haha.api.BaseRequest;
import com.torlatro.haha.ui.comm.LoadingDialogUtils;
import com.torlatro.haha.util.ToastUtil;

class PassengerRouteDeleteErrorCallback implements BaseRequest.ErrorCallback {

	final PassengerRouteListItem item;
	final FragmentActivity activity;
	PassengerRouteDeleteErrorCallback(PassengerRouteListItem item,
			FragmentActivity activity) {
		this.item = item;
		this.activity = activity;
	}

	@Override
	public void onError(int code, String errorMsg) {
		LoadingDialogUtils.dismissLoading(activity);
		boolean consumed = BaseRequest.showToastForCode(activity,
				code, errorMsg);
		if (!consumed) {
			ToastUtil.show(activity, errorMsg);
		}
	}

	
}
