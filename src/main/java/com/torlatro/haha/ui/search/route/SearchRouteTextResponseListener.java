/*
 * Passes a non-empty distance text response to showDistanceDesc; a null or empty response changes
 * nothing.
 */
package com.torlatro.haha.ui.search.route;

import android.text.TextUtils;

import com.android.volley.Response;

 class SearchRouteTextResponseListener implements Response.Listener<String> {
     final SearchRouteResultFragment fragment;

    SearchRouteTextResponseListener(SearchRouteResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String response) {
    	if(!TextUtils.isEmpty(response))
    	fragment.showDistanceDesc(response);
    }
}
