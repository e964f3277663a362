/*
 * Takes one location fix for a LocatedListLoader, stores it on the loader and resumes the deferred
 * page load.
 */
package com.torlatro.haha.ui.comm.listview;

import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

class LocationReceiver implements BDLocationListener {
	
	final LocatedListLoader owner;
	
	LocationReceiver(LocatedListLoader loader) {
		this.owner = loader;
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		// The locator is stopped before any check, so each request yields a single fix; a null
		// location leaves the page unloaded.
		owner.locator.stop();
		if (location == null) {
			Toast.makeText(owner.context, "获取定位信息失败", Toast.LENGTH_SHORT).show();
			return;
		}
		owner.longitude = String.valueOf(location.getLongitude());
		owner.latitude = String.valueOf(location.getLatitude());
		// Both coordinates are set first, so hasLocation is true when loadPage runs again.
		owner.loadNextPage();
	}

	@Override
	public void onReceivePoi(BDLocation location) {

	}
}
