/*
 * Handles each page of route results for UserPassengerRouteListActivity. Every reply first calls
 * getPageName, which hides the progress bar, and ends the pull-to-refresh state. A null reply
 * swaps the list for the no-result view. Otherwise the page's items are appended to the activity's
 * running mRouteItems list and the pull mode is updated from the reply. The adapter then receives
 * the whole accumulated list, or the no-result view shows when nothing has been collected yet.
 */
package com.torlatro.haha.ui.route.passenger;

import android.view.View;

import com.android.volley.Response;
import com.torlatro.haha.model.SearchRouteItem;
import com.torlatro.haha.model.SearchRouteResultV3;

import java.util.ArrayList;

class RouteListResponseListener implements Response.Listener<SearchRouteResultV3> {
    final UserPassengerRouteListActivity activity;

    RouteListResponseListener(UserPassengerRouteListActivity mainActivity_) {
        activity = mainActivity_;
    }

    @Override
    public void onResponse(SearchRouteResultV3 response) {
        activity.getPageName();
        activity.mRouteListView.onRefreshComplete();
        if (response == null) {
            activity.mRouteListView.setVisibility(View.GONE);
            activity.mNoResultView.setVisibility(View.VISIBLE);
        } else {
            //add data to list
            activity.mRouteResult = response;
            // The list is created on the first reply; later pages add to it instead of replacing
            // it.
            if (activity.mRouteItems == null) {
                activity.mRouteItems = new ArrayList<SearchRouteItem>();
            }
            if (activity.mRouteResult.getList() != null) {
                activity.mRouteItems.addAll(activity.mRouteResult.getList());
            }
            UserPassengerRouteListActivity.access$1400(activity, response);
            if (activity.mRouteItems.isEmpty()) {
                activity.mRouteListView.setVisibility(View.GONE);
                activity.mNoResultView.setVisibility(View.VISIBLE);
            } else {
                activity.mAdapter.setItems(activity.mRouteItems);
            }
        }
    }
}
