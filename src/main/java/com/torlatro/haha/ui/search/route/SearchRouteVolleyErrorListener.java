/*
 * A Volley error callback tied to a SearchRouteResultFragment; on any VolleyError it returns
 * without touching the fragment or its views.
 */
package com.torlatro.haha.ui.search.route;

import com.android.volley.Response;
import com.android.volley.VolleyError;

 class SearchRouteVolleyErrorListener implements Response.ErrorListener {
     final SearchRouteResultFragment fragment;

    SearchRouteVolleyErrorListener(SearchRouteResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
