/*
 * Error callback for a route list request that ends the pull-to-refresh state and shows the error
 * message as a long toast, leaving any loading dialog alone.
 */
package com.torlatro.haha.ui.autorelease;

import com.torlatro.haha.api.BaseRequest;

class RouteListErrorListener implements BaseRequest.ErrorCallback {

	final AutoReleaseRouteListActivity activity;

	RouteListErrorListener(AutoReleaseRouteListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(int errorCode, String errorMessage) {
		activity.refreshListView.onRefreshComplete();
		activity.showLongToast(errorMessage);
	}

}
