/*
 * Handles a successful recommend page. It appends the page's items to the fragment's accumulated
 * routeItems, updates the load mode from the response, and shows the list or the empty state.
 * Pages accumulate until RecommendRefreshRunnable clears routeItems.
 */
package com.torlatro.haha.ui.search.route;

import android.view.View;

import com.android.volley.Response;
import com.torlatro.haha.model.SearchRouteItem;
import com.torlatro.haha.model.SearchRouteResultV3;

import java.util.ArrayList;

 class RecommendResponseListener implements Response.Listener<SearchRouteResultV3> {
     final RecommendRouteFragment fragment;

    RecommendResponseListener(RecommendRouteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(SearchRouteResultV3 response) {
        // The loading and refresh indicators are cleared first, for any response.
        fragment.hideLoading();
        fragment.listView.onRefreshComplete();
        // A null response hides the list and shows the empty view without changing routeItems.
        if (response == null) {
            fragment.listView.setVisibility(View.GONE);
            fragment.emptyView.setVisibility(View.VISIBLE);
        } else {
            fragment.searchResult = response;

            // Created on the first page after a reset; later pages append to it.
            if (fragment.routeItems == null) {
                fragment.routeItems = new ArrayList<SearchRouteItem>();
            }
            if (fragment.searchResult.getList() != null) {
                fragment.routeItems.addAll(fragment.searchResult.getList());
            }
            fragment.updateLoadMode(response);
            // Tests the accumulated list, so an empty later page keeps the earlier rows; only a
            // fully empty result shows the empty state.
            if (fragment.routeItems.isEmpty()) {
                fragment.listView.setVisibility(View.GONE);
                fragment.emptyView.setVisibility(View.VISIBLE);
                fragment.showEmptyState();
            } else {
                fragment.adapter.setItems(fragment.routeItems);
            }
        }
    }
}
