package com.torlatro.haha.ui.route;

import com.android.volley.Response;
import com.torlatro.haha.model.Route;
import com.torlatro.haha.ui.comm.LoadingDialogUtils;

import java.util.ArrayList;

class MyReleaseRouteLoadListener implements Response.Listener<ArrayList<Route>> {

    final MyReleaseRouteListActivity activity;

    MyReleaseRouteLoadListener(MyReleaseRouteListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(ArrayList<Route> response) {
        LoadingDialogUtils.dismissLoading(activity);
        if (response != null) {
            activity.adapter.setItems(response);
        }
    }
}
