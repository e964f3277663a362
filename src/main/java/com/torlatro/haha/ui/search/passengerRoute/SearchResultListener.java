/*
 * Success callback for the fragment's route search that appends each page of results to the
 * fragment's item list and hands that list to the adapter. A null response, or an accumulated list
 * that is still empty, switches to the no-result view instead. The list is created here only when
 * it is null, so clearing it first starts a fresh list, while a non-null list keeps growing page
 * after page.
 */
package com.torlatro.haha.ui.search.passengerRoute;

import android.view.View;

import com.torlatro.haha.model.SearchRouteResultV3;

import java.util.ArrayList;

class SearchResultListener implements com.android.volley.Response.Listener<SearchRouteResultV3> {
    final RecommendPassengerRouteFragment fragment;

    SearchResultListener(RecommendPassengerRouteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(SearchRouteResultV3 paramSearchRouteResultV3) {
        // These run before any branch so every path, including the early returns, ends the
        // refresh.
        this.fragment.showList();
        this.fragment.listView.onRefreshComplete();
        if (paramSearchRouteResultV3 == null) {
            this.fragment.listView.setVisibility(View.GONE);
            this.fragment.noResultView.setVisibility(View.VISIBLE);
            return;
        }
        this.fragment.result = paramSearchRouteResultV3;
        if (this.fragment.items == null)
            this.fragment.items = new ArrayList();
        // A page with a null list adds nothing but still counts as a response.
        if (this.fragment.result.getList() != null)
            this.fragment.items.addAll(this.fragment.result.getList());
        // Runs before the empty check, so the load mode is updated even when nothing came back.
        this.fragment.updateLoadMode(paramSearchRouteResultV3);
        if (this.fragment.items.isEmpty()) {
            this.fragment.listView.setVisibility(View.GONE);
            this.fragment.noResultView.setVisibility(View.VISIBLE);
            this.fragment.showEmpty();
            return;
        }
        // The adapter gets the same list object that later pages keep appending to.
        this.fragment.adapter.setItems(this.fragment.items);
    }
}
