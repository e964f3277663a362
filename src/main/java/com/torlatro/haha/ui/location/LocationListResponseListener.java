/*
 * Handles a fetched hot-location list: passes it to cacheLocations, replaces the contents of
 * hotLocationList, then calls updateHotLocations. A null response still leaves hotLocationList
 * empty before the update runs.
 */
package com.torlatro.haha.ui.location;

import java.util.ArrayList;

import com.android.volley.Response;
import com.app.model.detail.Geo;

class LocationListResponseListener implements Response.Listener<ArrayList<Geo>> {
    final ChooseLocationActivity activity;

    LocationListResponseListener(ChooseLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(ArrayList<Geo> arg0) {
        activity.cacheLocations(arg0);
        activity.hotLocationList.clear();
        if (arg0 != null) {
            activity.hotLocationList.addAll(arg0);
        }
        activity.updateHotLocations();
    }
}
