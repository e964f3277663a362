/*
 * Volley error handler that clears the start location by calling showStartGeo with null and false;
 * the error details are not inspected.
 */
package com.torlatro.haha.ui.search;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class SearchLocationErrorListener implements Response.ErrorListener {
    final SearchActivity activity;

    SearchLocationErrorListener(SearchActivity searchActivity) {
        this.activity = searchActivity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        this.activity.showStartGeo(null, false);
    }
}
