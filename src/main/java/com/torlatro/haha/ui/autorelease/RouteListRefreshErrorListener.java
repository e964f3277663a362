/*
 * Error counterpart of RouteListLoadListener. It dismisses the loading dialog only when refresh is
 * true, ends the pull-to-refresh indicator in every case and shows the error message as a long
 * toast.
 */
package com.torlatro.haha.ui.autorelease;

import com.torlatro.haha.api.BaseRequest;
import com.torlatro.haha.ui.comm.LoadingDialogUtils;

class RouteListRefreshErrorListener implements BaseRequest.ErrorCallback {
	final AutoReleaseRouteListActivity activity;
	final boolean refresh;

	RouteListRefreshErrorListener(AutoReleaseRouteListActivity activity,
			boolean refresh) {
		this.activity = activity;
		this.refresh = refresh;
	}

	@Override
	public void onError(int errorCode, String errorMessage) {
		if (refresh) {
			LoadingDialogUtils.dismissLoading(activity);
		}
		activity.refreshListView.onRefreshComplete();
		activity.showLongToast(errorMessage);
	}
}
