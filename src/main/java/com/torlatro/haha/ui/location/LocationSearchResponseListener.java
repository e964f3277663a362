/*
 * Search result handler. A true from searchIfChanged drops this response. Otherwise it clears
 * loadingRoute and the suggestions, then, if the activity is not finishing, appends the results or
 * shows the error toast when the list is empty.
 */
package com.torlatro.haha.ui.location;

import java.util.ArrayList;

import com.android.volley.Response;
import com.app.model.detail.Geo;

class LocationSearchResponseListener implements Response.Listener<ArrayList<Geo>> {
    final ChooseLocationActivity activity;

    LocationSearchResponseListener(ChooseLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(ArrayList<Geo> arg0) {
        if (!activity.searchIfChanged()) {
            activity.loadingRoute = false;
            activity.suggestionAdapter.clear();
            if (!activity.isFinishing()) {
                if (arg0.isEmpty()) {
                    activity.showLongToast("获取地点出错，请重新填写地点");
                } else {
                    activity.suggestionAdapter.appendItems(arg0);
                }
            }
        }
    }
}
