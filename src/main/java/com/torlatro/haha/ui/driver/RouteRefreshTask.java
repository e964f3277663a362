/*
 * BackgroundExecutor task that runs DriverRouteListFragment_.refreshRoutes for one fragment, under
 * the id, delay and serial given at construction.
 */
package com.torlatro.haha.ui.driver;

import org.androidannotations.api.BackgroundExecutor;

class RouteRefreshTask extends BackgroundExecutor.Task {
    final DriverRouteListFragment_ fragment;

    RouteRefreshTask(DriverRouteListFragment_ fragment, String id, int delay, String serial) {
        super(id, delay, serial);
        this.fragment = fragment;
    }

    @Override
    public void execute() {
        try {
            DriverRouteListFragment_.refreshRoutes(fragment);
            return;
        } catch (Throwable throwable) {
            // Any throwable is passed to the default uncaught-exception handler instead of
            // propagating out of the executor.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
            return;
        }
    }
}
