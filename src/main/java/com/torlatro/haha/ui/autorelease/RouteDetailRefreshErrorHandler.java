/*
 * Error callback for refreshing route detail: it hides the loading dialog and shows the given
 * message as a long toast, ignoring the error number.
 */
package com.torlatro.haha.ui.autorelease;

import com.torlatro.haha.api.BaseRequest;
import com.torlatro.haha.ui.comm.LoadingDialogUtils;

class RouteDetailRefreshErrorHandler implements BaseRequest.ErrorCallback {

	final AutoRouteDetailActivity activity;
	
	
	RouteDetailRefreshErrorHandler(AutoRouteDetailActivity activity) {
		super();
		this.activity = activity;
	}


	@Override
	public void onError(int errorno, String message) {
		LoadingDialogUtils.dismissLoading(activity);
		activity.showLongToast(message);
	}

}
