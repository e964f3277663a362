/*
 * Location SDK callback for the map screen: each fix it receives goes to LocationManager's
 * checkAndReport, and POI callbacks do nothing.
 */
package com.torlatro.haha.ui.location;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.torlatro.haha.api.LocationManager;

class MapLocationListener implements BDLocationListener {
    final ChooseLocationByMapActivity activity;

    MapLocationListener(ChooseLocationByMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceiveLocation(BDLocation arg0) {
        LocationManager.getInstance().checkAndReport(arg0);
    }

    @Override
    public void onReceivePoi(BDLocation arg0) {

    }

}
