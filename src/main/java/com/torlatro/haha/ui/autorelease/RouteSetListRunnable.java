/*
 * Runnable that, when run, passes its captured activity and route list to the static setRouteList
 * call of AutoReleaseRouteListActivity_.
 */
package com.torlatro.haha.ui.autorelease;

import com.torlatro.haha.model.AutoReleaseItemObject;

import java.util.List;

class RouteSetListRunnable implements Runnable {

	final List<AutoReleaseItemObject> list;

	final AutoReleaseRouteListActivity_ activity;

	RouteSetListRunnable(AutoReleaseRouteListActivity_ activity, List<AutoReleaseItemObject> list) {
		super();
		this.list = list;
		this.activity = activity;
	}

	@Override
	public void run() {
		AutoReleaseRouteListActivity_.setRouteList(activity, list);
	}

}
