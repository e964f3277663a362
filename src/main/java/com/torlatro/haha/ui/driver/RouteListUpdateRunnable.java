/*
 * Runnable that, when run, hands its raw-typed routes list to
 * DriverRouteListFragment_.updateRoutes for the held fragment.
 */
package com.torlatro.haha.ui.driver;

import java.util.ArrayList;

class RouteListUpdateRunnable implements Runnable {
    final DriverRouteListFragment_ fragment;
    final ArrayList routes;

    RouteListUpdateRunnable(DriverRouteListFragment_ fragment, ArrayList routes) {
        super();
        this.fragment = fragment;
        this.routes = routes;
    }

    @Override
    public void run() {
        DriverRouteListFragment_.updateRoutes(fragment, routes);
    }
}
