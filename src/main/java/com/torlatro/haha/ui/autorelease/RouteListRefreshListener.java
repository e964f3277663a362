/*
 * Pull-to-refresh listener for the route list. Pulling down calls the static refreshRouteList with
 * false for the activity, and pulling up asks the activity to load more routes.
 */
package com.torlatro.haha.ui.autorelease;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class RouteListRefreshListener implements
		PullToRefreshBase.OnRefreshListener2<ListView> {

	final AutoReleaseRouteListActivity activity;
	
	RouteListRefreshListener(AutoReleaseRouteListActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		AutoReleaseRouteListActivity.refreshRouteList(activity, false);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.loadMoreRoutes();
	}

	
}
