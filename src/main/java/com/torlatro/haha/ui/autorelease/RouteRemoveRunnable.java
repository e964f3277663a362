/*
 * Runnable that, when run, passes its captured activity and route item to the static removeRoute
 * call of AutoReleaseRouteListActivity_.
 */
package com.torlatro.haha.ui.autorelease;

import com.torlatro.haha.model.AutoReleaseItemObject;

class RouteRemoveRunnable implements Runnable {

	
	final AutoReleaseItemObject item;
	final AutoReleaseRouteListActivity_ activity;
	
	
	RouteRemoveRunnable(AutoReleaseRouteListActivity_ activity,AutoReleaseItemObject item) {
		super();
		this.item = item;
		this.activity = activity;
	}


	@Override
	public void run() {
		AutoReleaseRouteListActivity_.removeRoute(activity,item);
	}

}
