/*
 * Success callback for a route list load that passes the items to the list activity. The loading
 * dialog is dismissed only when refresh is true; the pull-to-refresh indicator is ended either way
 * before the items are shown.
 */
package com.torlatro.haha.ui.autorelease;

import com.android.volley.Response;
import com.torlatro.haha.model.AutoReleaseItemObject;
import com.torlatro.haha.ui.comm.LoadingDialogUtils;

import java.util.List;

class RouteListLoadListener implements Response.Listener<List<AutoReleaseItemObject>> {

	final AutoReleaseRouteListActivity activity;
	final boolean refresh;

	RouteListLoadListener(AutoReleaseRouteListActivity activity, boolean refresh) {
		this.activity = activity;
		this.refresh = refresh;
	}

	@Override
	public void onResponse(List<AutoReleaseItemObject> response) {
		if (refresh) {
			LoadingDialogUtils.dismissLoading(activity);
		}
		
		activity.refreshListView.onRefreshComplete();
		activity.showRouteItems(response);
	}
}
