/*
 * Error callback for route list requests: it hides the loading dialog and shows the given message
 * as a long toast, ignoring the error number.
 */
package com.torlatro.haha.ui.autorelease;

import com.torlatro.haha.api.BaseRequest;
import com.torlatro.haha.ui.comm.LoadingDialogUtils;

class RouteListErrorHandler implements BaseRequest.ErrorCallback {

	final AutoReleaseRouteListActivity activity;

	RouteListErrorHandler(AutoReleaseRouteListActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onError(int errorno, String message) {
		LoadingDialogUtils.dismissLoading(activity);
		activity.showLongToast(message);
	}

}
