/*
 * Applies a fetched DriverRouteList to DriverRouteListFragment. It stores the list and its total,
 * marks loading finished, then replaces or appends the adapter's routes depending on loadType.
 * Load-more stays attached only while the adapter holds fewer routes than the server total. When a
 * refresh yields no routes, the empty view is shown instead, and in pending mode
 * onPendingListEmpty is called once for each time needsReload is set.
 */
package com.torlatro.haha.ui.driver;

import android.view.View;

import com.android.volley.Response;
import com.torlatro.haha.R;
import com.torlatro.haha.util.Logger;
import com.torlatro.haha.model.DriverRouteList;
import com.torlatro.haha.model.Route;

import java.util.ArrayList;

class RouteListResponseListener implements Response.Listener<DriverRouteList> {
    final DriverRouteListFragment fragment;
    /**
     * Either DriverRouteListFragment.LOAD_REFRESH, which clears the current routes first, or any
     * other value, which appends to them.
     */
    final int loadType;

    RouteListResponseListener(DriverRouteListFragment fragment, int loadType) {
        super();
        this.fragment = fragment;
        this.loadType = loadType;
    }

    @Override
    public void onResponse(DriverRouteList routeList) {
        // Responses that arrive after the view is gone, and null bodies, are dropped without
        // touching the loading flags.
        if (DriverRouteListFragment.isViewActive(fragment) && routeList != null) {
            fragment.routeList = routeList;
            fragment.loaded = true;
            fragment.loading = false;
            fragment.onLoadFinished();
            fragment.updateRouteCount(routeList.getCount());

            if (fragment.listView != null) {
                fragment.listView.onLoadMoreComplete();
                fragment.emptyView.setVisibility(View.GONE);
                ArrayList<Route> routes = fragment.adapter.getRoutes();
                if (routes == null) {
                    routes = new ArrayList<Route>();
                }

                // A load type of 1 replaces the list instead of appending to it
                if (loadType == DriverRouteListFragment.LOAD_REFRESH) {
                    routes.clear();
                }

                if (routeList.getList() != null) {
                    routes.addAll(routeList.getList());
                }

                // Only a refresh that leaves no routes at all shows the empty view; an empty
                // append keeps the current list on screen.
                if (loadType != DriverRouteListFragment.LOAD_REFRESH || !routes.isEmpty()) {
                    fragment.listView.setVisibility(View.VISIBLE);
                    Logger.logDebug("DriverRouteListFragment", new StringBuilder().append("1adapter size:").append(routes.size()).append(",count:").append(routeList.getCount()).toString());
                    // Once the adapter holds as many routes as the server total, load-more is
                    // detached. For example, 20 loaded of a count of 20 disables it, while 10 of
                    // 20 re-attaches loadMoreListener.
                    if (routes.size() >= routeList.getCount()) {
                        Logger.logDebug("DriverRouteListFragment", new StringBuilder().append("2adapter size:").append(routes.size()).append(",count:").append(routeList.getCount()).toString());
                        fragment.listView.setOnLoadMoreListener(null);
                    } else {
                        fragment.listView.setOnLoadMoreListener(fragment.loadMoreListener);
                    }

                    fragment.adapter.setRoutes(routes);
                    if (loadType == DriverRouteListFragment.LOAD_REFRESH) {
                        // After a refresh, this scrolls back to the position
                        // RouteListScrollListener saved when scrolling last stopped.
                        fragment.listView.setSelection(fragment.firstVisiblePosition);
                    }
                } else {
                    fragment.listView.setVisibility(View.GONE);
                    fragment.emptyView.setVisibility(View.VISIBLE);
                    if (fragment.pendingMode) {
                        fragment.emptyView.setText("您没有待处理的线路");
                    } else {
                        fragment.emptyView.setText(R.string.route_list_empty);
                    }

                    // needsReload is cleared before the callback so the callback fires once, until
                    // something sets the flag again.
                    if (fragment.pendingMode && fragment.needsReload) {
                        fragment.needsReload = false;
                        fragment.onPendingListEmpty();
                    }
                }
            }
        }
    }
}
