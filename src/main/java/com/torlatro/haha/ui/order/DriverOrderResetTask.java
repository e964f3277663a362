/*
 * Reloads the driver order list from page 1, so the response listener clears the route items and
 * replaces them instead of appending.
 */
package com.torlatro.haha.ui.order;

class DriverOrderResetTask implements Runnable {

    final DriverOrderListFragment fragment;

    DriverOrderResetTask(DriverOrderListFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void run() {
        fragment.page = 1;
        fragment.requestOrders();
    }
}
