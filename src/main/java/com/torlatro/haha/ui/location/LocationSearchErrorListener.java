/*
 * Search failure handler. If searchIfChanged returns true, nothing else happens. Otherwise it
 * clears loadingRoute, empties the suggestions and shows a long toast asking the user to enter the
 * place again.
 */
package com.torlatro.haha.ui.location;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class LocationSearchErrorListener implements Response.ErrorListener {
    final ChooseLocationActivity activity;

    LocationSearchErrorListener(ChooseLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError arg0) {
        if (!activity.searchIfChanged()) {
            activity.loadingRoute = false;
            activity.suggestionAdapter.clear();
            activity.showLongToast("获取地点出错，请重新填写地点");
        }
    }
}
