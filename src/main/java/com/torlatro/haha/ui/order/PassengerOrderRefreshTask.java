/*
 * Runnable that sets the passenger list back to page 1 before calling requestTrades, so the
 * request starts from the first page.
 */
package com.torlatro.haha.ui.order;

class PassengerOrderRefreshTask implements Runnable {

    final PassengerOrderListFragment fragment;

    PassengerOrderRefreshTask(PassengerOrderListFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void run() {
        fragment.page = 1;
        fragment.requestTrades();
    }
}
