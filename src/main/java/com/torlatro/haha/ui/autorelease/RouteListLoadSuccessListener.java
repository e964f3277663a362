/*
 * Success callback for a route list load: it ends the pull-to-refresh state first, then hands the
 * received routes to the list activity's showRoutes.
 */
package com.torlatro.haha.ui.autorelease;

import com.android.volley.Response;
import com.torlatro.haha.model.AutoReleaseItemObject;

import java.util.List;

class RouteListLoadSuccessListener implements Response.Listener<List<AutoReleaseItemObject>> {
	
	final AutoReleaseRouteListActivity activity;

	RouteListLoadSuccessListener(AutoReleaseRouteListActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onResponse(List<AutoReleaseItemObject> t) {
		activity.refreshListView.onRefreshComplete();
		activity.showRoutes(t);
	}


}
