/*
 * Passes a Baidu location fix to its owning list loader, storing the coordinates on it and
 * starting the next page load, or reporting an error when no fix arrives.
 */
package com.torlatro.haha.ui.comm.listview;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

class LocationReceiver implements BDLocationListener {
	
	final LocatedListLoader owner;
	
	LocationReceiver(LocatedListLoader loader) {
		this.owner = loader;
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		// Stopped before the null check, so a missing fix also ends location updates.
		owner.locator.stop();
		if (location == null) {
			// the list ends its loading and shows this as its error
			owner.onLoadError(-1000, "获取定位信息失败");
			return;
		}
		// Both coordinates are set before loadNextPage runs.
		owner.longitude = String.valueOf(location.getLongitude());
		owner.latitude = String.valueOf(location.getLatitude());
		owner.loadNextPage();
	}

	@Override
	public void onReceivePoi(BDLocation location) {

	}
}
