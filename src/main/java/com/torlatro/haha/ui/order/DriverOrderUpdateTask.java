/*
 * Runnable that passes the given list to DriverOrderListFragment_.callSuperOnRouteItems for the
 * fragment when it runs.
 */
package com.torlatro.haha.ui.order;

import java.util.ArrayList;

class DriverOrderUpdateTask implements Runnable {

    final DriverOrderListFragment_ fragment;
    final ArrayList list;

    DriverOrderUpdateTask(DriverOrderListFragment_ fragment, ArrayList list) {
        this.fragment = fragment;
        this.list = list;
    }
    @Override
    public void run() {
        DriverOrderListFragment_.callSuperOnRouteItems(fragment, list);
    }
}
