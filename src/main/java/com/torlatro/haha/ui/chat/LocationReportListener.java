/*
 * Baidu location callback that hands every received location to the LocationManager singleton's
 * checkAndReport. POI results are ignored.
 */
package com.torlatro.haha.ui.chat;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.torlatro.haha.api.LocationManager;

class LocationReportListener implements BDLocationListener {
    final SendLocationActivity activity;

    LocationReportListener(SendLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        LocationManager.getInstance().checkAndReport(location);
    }

    @Override
    public void onReceivePoi(BDLocation location) {
    }
}
