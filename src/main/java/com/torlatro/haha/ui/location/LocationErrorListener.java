/*
 * Volley error callback that passes the VolleyError unchanged to onLocationError. It is typed on
 * BaseLocationActivity, so any subclass can use it.
 */
package com.torlatro.haha.ui.location;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class LocationErrorListener implements Response.ErrorListener {

    final BaseLocationActivity activity;

    LocationErrorListener(BaseLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError arg0) {
        activity.onLocationError(arg0);
    }

}
