/*
 * On each click, sends the stored BDLocation to the LocationManager singleton's updateLocation
 * together with a LocationUpdateCallback, which refreshes the nearby chat once the update
 * succeeds.
 */
package com.torlatro.haha.ui.chat;

import android.view.View;

import com.baidu.location.BDLocation;
import com.torlatro.haha.api.LocationManager;

class LocationClickListener implements View.OnClickListener {

    final ChatActivityV2 activity;
    final BDLocation location;

    LocationClickListener(final ChatActivityV2 activity, final BDLocation location) {
        this.activity = activity;
        this.location = location;
    }

    @Override
    public void onClick(View v) {
        LocationManager.getInstance().updateLocation(location,
                new LocationUpdateCallback(this));
    }
}
