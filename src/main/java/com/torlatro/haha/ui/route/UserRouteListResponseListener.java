package com.torlatro.haha.ui.route;

import com.android.volley.Response;
import com.torlatro.haha.model.SearchRouteResultV3;

class UserRouteListResponseListener implements Response.Listener<SearchRouteResultV3> {

    final UserRouteListActivity activity;

    UserRouteListResponseListener(UserRouteListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(SearchRouteResultV3 response) {
        activity.showList();
        activity.routeListView.onRefreshComplete();
        if (response == null) {
            activity.showEmpty(null);
        } else {
            activity.onRoutesLoaded(response);
        }
    }
}
