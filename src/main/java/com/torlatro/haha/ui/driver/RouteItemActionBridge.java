/*
 * Forwards a route action from a DriverRouteListItemView to DriverRouteListFragment.deleteRoute,
 * using the fragment the adapter holds, so an item action asks to delete that route.
 */
package com.torlatro.haha.ui.driver;

import com.torlatro.haha.model.Route;
import com.torlatro.haha.ui.view.DriverRouteListItemView;

class RouteItemActionBridge implements DriverRouteListItemView.RouteActionListener {
    final DriverRouteListFragment.RouteListAdapter adapter;

    RouteItemActionBridge(DriverRouteListFragment.RouteListAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public void onRouteAction(Route route) {
        DriverRouteListFragment.deleteRoute(adapter.fragment, route);
    }
}
