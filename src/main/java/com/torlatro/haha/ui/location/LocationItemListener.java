/*
 * Volley success callback that passes the returned Geo to handleLocationResult. It is typed on
 * BaseLocationActivity so every subclass can share it.
 */
package com.torlatro.haha.ui.location;

import com.android.volley.Response;
import com.app.model.detail.Geo;

class LocationItemListener implements Response.Listener<Geo> {

    final BaseLocationActivity activity;

    LocationItemListener(BaseLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Geo arg0) {
        activity.handleLocationResult(arg0);
    }
}
