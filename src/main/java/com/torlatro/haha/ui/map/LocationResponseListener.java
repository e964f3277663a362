/*
 * On a successful address lookup, stores the returned Geo as the chooser fragment's current
 * location, then passes it to the fragment for display.
 */
package com.torlatro.haha.ui.map;

import com.android.volley.Response;
import com.app.model.detail.Geo;

class LocationResponseListener implements Response.Listener<Geo> {
    final ChooseLocationMapFragment fragment;

    LocationResponseListener(ChooseLocationMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Geo response) {
        fragment.currentLocation = response;
        fragment.showAddress(response);
    }
}
