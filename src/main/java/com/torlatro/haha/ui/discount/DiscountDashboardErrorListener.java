/*
 * Error callback for loading the discount dashboard: it dismisses the loading dialog and cancels
 * the activity's hide timer, then shows a fixed long load-failure toast for status codes that
 * BaseRequest does not toast itself.
 */
package com.torlatro.haha.ui.discount;

import com.torlatro.haha.api.BaseRequest;
import com.torlatro.haha.ui.comm.LoadingDialogUtils;

class DiscountDashboardErrorListener implements BaseRequest.ErrorCallback {
	final DiscountDashboardActivity activity;
	DiscountDashboardErrorListener(DiscountDashboardActivity activity){
		this.activity = activity;
	}
	@Override
	public void onError(int statusCode, String error) {
		LoadingDialogUtils.dismissLoading(activity);
		activity.cancelHideTimer();
		boolean unHandled = !BaseRequest.showToastForCode(activity.getApplicationContext(),
				statusCode, error);
		if (unHandled) {
			activity.showLongToast("加载代金券失败");
		}
	}
}
