/*
 * Forwards a row's open-state change, with that row's position, to the list activity's
 * setRouteOpen.
 */
package com.torlatro.haha.ui.autorelease;

class RouteOpenChangeListener implements AutoReleaseRouteItemView.OnOpenChangeListener {

	final AutoReleaseRouteListActivity activity;

	RouteOpenChangeListener(AutoReleaseRouteListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onOpenChanged(int position, boolean open) {
		// change route state
		activity.setRouteOpen(position, open);
	}

}
