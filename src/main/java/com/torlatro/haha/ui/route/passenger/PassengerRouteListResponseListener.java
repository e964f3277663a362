/*
 * Applies one page of passenger routes to the fragment. The position is the page that was
 * requested: page 1 replaces the list contents and later pages append to it. On a non-null
 * response it records the response, clears the loading state and updates the total count. It
 * creates the adapter on first use, then either shows the empty view or shows the list. Load-more
 * stays enabled only while the fragment's page is below page_count.
 */
package com.torlatro.haha.ui.route.passenger;

import android.view.View;

import com.android.volley.Response;
import com.torlatro.haha.model.MyPassengerRouteList;
import com.torlatro.haha.model.PassengerRouteItem;
import com.torlatro.haha.util.Logger;

import java.util.ArrayList;

class PassengerRouteListResponseListener implements
        Response.Listener<MyPassengerRouteList> {
    final PassengerRouteListFragment fragment;

    final int position;

    PassengerRouteListResponseListener(PassengerRouteListFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;

    }

    public void onResponse(MyPassengerRouteList response) {
        Logger.logDebug("PassengerRouteListFragment", "response:" + response);


        // Responses that arrive after the fragment can no longer update its views are dropped
        // without changing any state.
        if (!fragment.canUpdateViews()) {
            return;
        }

        // A null response leaves loading, the spinner and the load-more footer as they were.
        if (response != null) {
            fragment.response = response;
            fragment.hasLoaded = true;
            fragment.loading = false;
            fragment.hideLoading();
            fragment.setTotalCount(response.getCount());

            fragment.listView.onLoadMoreComplete();
            fragment.emptyView.setVisibility(View.GONE);
           
            
            // The adapter is created lazily on the first successful response and attached to the
            // list view once.
            if (fragment.adapter == null) {
                fragment.adapter = fragment.new PassengerRouteListAdapter(fragment.getActivity());     
                fragment.listView.setAdapter(fragment.adapter);
            }
            
            // The adapter's own list is reused and changed in place, and a new one is made only if
            // the adapter has none yet.
            ArrayList<PassengerRouteItem> list = fragment.adapter.getItems();
            if (list == null) {
                list = new ArrayList<PassengerRouteItem>();
            }
            if (position == 1) {
                list.clear();
            }

            if (response.getPassengerRouteItems() != null) {
                list.addAll(response
                        .getPassengerRouteItems());
            }

            // Emptiness is judged only for page 1, so an empty later page keeps the items already
            // shown.
            if (position == 1 && list.isEmpty()) {
                fragment.listView.setVisibility(View.GONE);
                fragment.emptyView.setVisibility(View.VISIBLE);
                if (fragment.pendingMode) {
                    fragment.emptyView.setText("您没有待处理的拼车请求");
                } else {
                    fragment.emptyView.setText("您没有发布拼车请求");
                }

                // In pending mode the first empty result triggers one refreshList; clearing
                // pendingFirstLoad stops this from repeating on the next empty response.
                if (fragment.pendingMode && fragment.pendingFirstLoad) {
                    fragment.pendingFirstLoad = false;
                    fragment.refreshList();
                }
            } else {
                fragment.listView.setVisibility(View.VISIBLE);
                // For example, page 3 with page_count 3 removes the load-more listener, while page
                // 2 of 3 keeps it.
                if (fragment.page >= response.getPage_count()) {
                    fragment.listView.setOnLoadMoreListener(null);
                } else {
                    fragment.listView.setOnLoadMoreListener(fragment.loadMoreListener);
                }

                fragment.adapter.setItems(list);
                if (position == 1) {
                    // After a page-1 reload, this restores the row saved by the scroll listener.
                    fragment.listView.setSelection(fragment.scrollPosition);
                }
            }

        }
    }
}
