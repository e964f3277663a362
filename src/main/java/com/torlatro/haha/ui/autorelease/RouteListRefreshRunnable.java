/*
 * Runnable that, when run, calls the static reloadRouteList of AutoReleaseRouteListActivity_ for
 * its captured activity.
 */
package com.torlatro.haha.ui.autorelease;

class RouteListRefreshRunnable implements Runnable {

	
	final AutoReleaseRouteListActivity_ activity;
	
	
	RouteListRefreshRunnable(AutoReleaseRouteListActivity_ activity) {
		super();
		this.activity = activity;
	}


	@Override
	public void run() {
		AutoReleaseRouteListActivity_.reloadRouteList(activity);
	}

}
