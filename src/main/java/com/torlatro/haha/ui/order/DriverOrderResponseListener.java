/*
 * Applies a driver order-list response to DriverOrderListFragment. It ends the loading and refresh
 * indicators, stores the response, merges its route items into the fragment's list by page,
 * chooses between the empty view and the list, and reports the undone and total counts. Page 1
 * replaces the items and restores the saved scroll position; higher pages append.
 */
package com.torlatro.haha.ui.order;

import android.view.View;

import com.android.volley.Response;
import com.torlatro.haha.model.DriverOrderList;
import com.torlatro.haha.util.Logger;

import java.util.ArrayList;

class DriverOrderResponseListener implements Response.Listener<DriverOrderList> {

    final DriverOrderListFragment fragment;

    DriverOrderResponseListener(DriverOrderListFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onResponse(DriverOrderList response) {
        // A response that arrives after the view is detached is dropped with no state change.
        if (!fragment.isViewAttached()) {
            return;
        }
        fragment.showTargetLoading();
        fragment.showList();
        Logger.logDebug("DriverOrderListFragment", fragment.undone + "=====response====" + response);
        if (fragment.listView != null) {
            fragment.listView.onRefreshComplete();
        }
        // A null response still ends the spinners, but loaded, needsSync and the items stay as
        // they were.
        if (response != null) {
            fragment.loaded = true;
            fragment.needsSync = false;
            DriverOrderList orderList = fragment.orderList = response;
            fragment.updatePagingMode(orderList);
            if (fragment.routeItems == null) {
                fragment.routeItems = new ArrayList<DriverOrderList.RouteItem>();
            }
            // Page 1 starts over. For example, page 1 with 10 items and then page 2 with 10 more
            // gives 20 items; a later page-1 reload keeps only its own items.
            if (fragment.page == 1) {
                fragment.routeItems.clear();
            }
            ArrayList<DriverOrderList.RouteItem> items = response.getList();
            if (items != null) {
                fragment.routeItems.addAll(items);
            }
            if (fragment.routeItems.isEmpty()) {
                if (!fragment.undone) {
                    fragment.emptyView.setText("您还没有发布的线路\n赶快去发布吧:-)");
                } else {
                    fragment.emptyView.setText("您没有未处理的订单哦！");
                }
                fragment.emptyView.setVisibility(View.VISIBLE);
                // On an empty first load the adapter may not exist yet, so it is created and
                // attached here before the routes are set.
                if (fragment.adapter == null) {
                    fragment.adapter = fragment.new DriverOrderListAdapter(fragment.getActivity());
                    fragment.listView.setAdapter(fragment.adapter);
                }
                fragment.adapter.setRoutes(fragment.routeItems);
                if (fragment.page == 1 && fragment.undone) {
                    // autoLoad is one-shot: the first empty page-1 result for the undone list
                    // calls notifyUndoneState and then clears the flag.
                    if (fragment.autoLoad) {
                        fragment.autoLoad = false;
                        fragment.notifyUndoneState();
                    }
                }
            } else {
                fragment.emptyView.setVisibility(View.GONE);
                fragment.adapter.setRoutes(fragment.routeItems);
            }

            fragment.notifyTargetCounts(response.getUndone_count(), response.getTotal_count());
            // Reselects the first visible row recorded by DriverOrderScrollListener, so a page-1
            // reload keeps the list's place.
            if (fragment.page == 1) {
                Logger.logDebug("DriverOrderListFragment", "order ListView  position ======" + fragment.position);
                fragment.listView.getRefreshableView().setSelection(fragment.position);
            }
        }
    }
}
