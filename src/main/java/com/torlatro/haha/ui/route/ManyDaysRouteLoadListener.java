package com.torlatro.haha.ui.route;

import android.view.View;

import com.android.volley.Response;
import com.torlatro.haha.model.SearchRouteItem;

import java.util.ArrayList;

class ManyDaysRouteLoadListener implements Response.Listener<ArrayList<SearchRouteItem>> {

    final ManyDaysRouteListActivity activity;

    ManyDaysRouteLoadListener(ManyDaysRouteListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(ArrayList<SearchRouteItem> response) {
        activity.loadingView.setVisibility(View.GONE);
        if (response == null || response.isEmpty()) {
            activity.listView.setVisibility(View.GONE);
            activity.noResultView.setVisibility(View.VISIBLE);
        } else {
            activity.noResultView.setVisibility(View.GONE);
            activity.listView.setVisibility(View.VISIBLE);
            activity.adapter.setItems(response);
        }
    }
}
