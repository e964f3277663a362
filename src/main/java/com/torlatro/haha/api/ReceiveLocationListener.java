/*
 * Handles one location fix for LocationManager. It stops the locator, then does one of three
 * things as chosen by requestLocation's arguments: with listener id 1 it only checks distance and
 * posts a PendingLocation event. Otherwise it forces an upload, or uploads after the distance
 * check.
 */
package com.torlatro.haha.api;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.torlatro.haha.ui.chat.pending.PendingLocation;

import de.greenrobot.event.EventBus;

class ReceiveLocationListener implements BDLocationListener {

	final LocationManager locationManager;
	final int listenerId;
	final boolean forceUpdate;

	ReceiveLocationListener(final LocationManager locationManager,
			final int listenerId, final boolean forceUpdate) {
		this.locationManager = locationManager;
		this.listenerId = listenerId;
		this.forceUpdate = forceUpdate;
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		// Stops locating as soon as any fix arrives, valid or not.
		locationManager.locationHelper.stop();

		if (listenerId == 1) {
			// 只检查距离，通过后发出定位事件
			if (locationManager.shouldReport(location)) {
				EventBus.getDefault().post(new PendingLocation(location));
			}
		} else {
			if (forceUpdate) {
				// 强制上传位置
				locationManager.updateCurrentLocation(location);
			} else {
				// 检查距离后上传
				locationManager.checkAndReport(location);
			}
		}
	}

	@Override
	public void onReceivePoi(BDLocation location) {

	}

}
