/*
 * Stores the city from each location fix in the activity's defaultCity. A null fix or a fix with
 * no city leaves the previous value, and POI callbacks are ignored.
 */
package com.torlatro.haha.ui.location;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

class CityLocationListener implements BDLocationListener {
    final ChooseLocationActivity activity;

    CityLocationListener(ChooseLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceiveLocation(BDLocation arg0) {
        if (arg0 != null && arg0.getCity() != null) {
            activity.defaultCity = arg0.getCity();
        }
    }

    @Override
    public void onReceivePoi(BDLocation arg0) {

    }

}
