/*
 * Grid cell click handler that hands the Geo from the view's tag directly to returnLocation rather
 * than to onLocationLoaded.
 */
package com.torlatro.haha.ui.location;

import android.view.View;

import com.app.model.detail.Geo;

class LocationItemClickListener implements View.OnClickListener {
    final ChooseLocationActivity activity;

    LocationItemClickListener(ChooseLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Geo locationTag = (Geo) v.getTag();
        activity.returnLocation(locationTag);
    }
}
