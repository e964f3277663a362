/*
 * Turns a location fix into the search's start point: builds a Geo directly when the fix carries a
 * city, otherwise asks the activity to load a nearby location from the coordinates.
 */
package com.torlatro.haha.ui.search;

import android.text.TextUtils;

import com.app.model.detail.Geo;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

class SearchLocationListener implements BDLocationListener {
    final SearchActivity activity;

    SearchLocationListener(SearchActivity searchActivity) {
        this.activity = searchActivity;
    }

    @Override
    public void onReceiveLocation(BDLocation bDLocation) {
        // A missing fix or a latitude below 1.0 counts as no location, so showStartGeo gets null
        // and false.
        if (bDLocation == null || bDLocation.getLatitude() < 1.0 || bDLocation.getLatitude() < 1.0) {
            this.activity.showStartGeo(null, false);
            return;
        }
        if (!TextUtils.isEmpty(bDLocation.getCity())) {
            Geo geo = new Geo();
            geo.lat = bDLocation.getLatitude();
            geo.lng = bDLocation.getLongitude();
            geo.address = bDLocation.getAddrStr();
            geo.city = bDLocation.getCity();
            geo.district = bDLocation.getDistrict();
            this.activity.showStartGeo(geo, true);
            return;
        }
        // With no city name, fall back to a lookup by latitude and longitude.
        this.activity.loadNearbyLocation(bDLocation.getLatitude(), bDLocation.getLongitude());
    }

    @Override
    public void onReceivePoi(BDLocation bDLocation) {
    }
}
