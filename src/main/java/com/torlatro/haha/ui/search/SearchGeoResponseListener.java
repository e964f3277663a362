/*
 * Volley success handler that passes the returned Geo to showStartGeo with true;
 * SearchLocationErrorListener passes null and false instead.
 */
package com.torlatro.haha.ui.search;

import com.android.volley.Response;
import com.app.model.detail.Geo;

class SearchGeoResponseListener implements Response.Listener<Geo> {
    final SearchActivity activity;

    SearchGeoResponseListener(SearchActivity searchActivity) {
        this.activity = searchActivity;
    }

    @Override
    public void onResponse(Geo geo) {
        this.activity.showStartGeo(geo, true);
    }
}
