/*
 * Receives location fixes from the Baidu location SDK and writes them into the release activity's
 * route. Any fix whose coordinates are both above 1 updates the user position. Only the first fix
 * seen is used to fill in the start point.
 */
package com.torlatro.haha.ui.route.passenger;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.app.model.detail.Geo;

class ReleaseLocationListener implements BDLocationListener{
    final ReleasePassengerRouteActivity activity;

    ReleaseLocationListener(ReleasePassengerRouteActivity mainActivity_) {
        activity = mainActivity_;
    }

    @Override
    public void onReceiveLocation(final BDLocation location) {
        if (location != null) {
            // A fix with a coordinate of 1 or less, such as 0,0, leaves the stored user position
            // unchanged.
            if (location.getLatitude() > 1 && location.getLongitude() > 1) {
                activity.route.setUser_lng(location.getLongitude());
                activity.route.setUser_lat(location.getLatitude());
            }
            // The flag is set before the isValid check, so a first fix that fails the check still
            // stops later fixes from filling the start point while the flag stays true.
            if (!activity.startGeoChanged) {
                activity.startGeoChanged = true;

                Geo startGeo = new Geo();
                startGeo.lat =location.getLatitude();
                startGeo.lng = location.getLongitude();
                startGeo.address = location.getAddrStr();
                startGeo.city = location.getCity();
                startGeo.district = location.getDistrict();
                if (startGeo.isValid()) {
                    activity.route.updateStartGEO(startGeo);
                    activity.refreshStartGeo();
                }
            }
        }
    }

    @Override
    public void onReceivePoi(BDLocation arg0) {
    }
}
