/*
 * Handles a failed address request for the chooser by showing a generic failure in the anchor at
 * once. It then passes the error to ErrorCodeHandler, which sets the fragment's address text.
 */
package com.torlatro.haha.ui.map;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.torlatro.haha.api.BaseRequest;

class LocationErrorListener implements Response.ErrorListener {
    final ChooseLocationMapFragment fragment;

    LocationErrorListener(ChooseLocationMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

        fragment.anchor.showError("获取失败");

        BaseRequest.handleError(error, new ErrorCodeHandler(this));
    }
}
