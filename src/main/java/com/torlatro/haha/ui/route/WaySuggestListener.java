package com.torlatro.haha.ui.route;

import com.android.volley.Response;
import com.app.model.GeoGroup;

import java.util.ArrayList;

class WaySuggestListener implements Response.Listener<ArrayList<GeoGroup>> {

    final SetRouteAddressActivity activity;

    WaySuggestListener(SetRouteAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(ArrayList<GeoGroup> response) {
        activity.showWaySuggestions(response);
    }
}
