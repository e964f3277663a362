/*
 * Map confirm button handler. It takes the fragment's current location, sets its type to 6 and its
 * parentId to the id from SharedPrefs.OwnUserConfig, then passes it to onLocationLoaded. The Geo
 * returned by getCurrentLocation is changed in place before it is passed on.
 */
package com.torlatro.haha.ui.location;

import android.view.View;

import com.app.model.detail.Geo;
import com.torlatro.haha.ui.map.ChooseLocationMapFragment;
import com.torlatro.haha.util.SharedPrefs;

class MapConfirmClickListener implements View.OnClickListener {
    final ChooseLocationByMapActivity activity;
    final ChooseLocationMapFragment fragment;

    MapConfirmClickListener(ChooseLocationByMapActivity activity,
            ChooseLocationMapFragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View arg0) {
        Geo geo = fragment.getCurrentLocation();
        geo.type = 6;
        geo.parentId = SharedPrefs.OwnUserConfig.getId();
        activity.onLocationLoaded(geo);
    }
}
