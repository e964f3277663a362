/*
 * Error callback for deleting a coupon: it lets BaseRequest toast known status codes, shows a
 * fixed delete-failure toast otherwise, and dismisses the loading dialog in either case.
 */
package com.torlatro.haha.ui.discount;

import com.torlatro.haha.api.BaseRequest;
import com.torlatro.haha.ui.comm.LoadingDialogUtils;
import com.torlatro.haha.util.ToastUtil;

class DiscountDeleteErrorListener implements BaseRequest.ErrorCallback {
	
	final DiscountDashboardActivity activity;
	
	DiscountDeleteErrorListener(DiscountDashboardActivity activity){
		this.activity = activity;
	}
	@Override
	public void onError(int statusCode, String error) {
		boolean unHandled = !BaseRequest.showToastForCode(activity.getApplicationContext(),
				statusCode,error);
		if (unHandled) {				
			ToastUtil.showToast(activity, "删除失败!");
		} 
		LoadingDialogUtils.dismissLoading(activity);
	}
}
