package com.torlatro.haha.ui.order;

class DriverOrderResetTask implements Runnable {

    final DriverOrderListFragment fragment;

    DriverOrderResetTask(DriverOrderListFragment pullListFragment) {
        fragment = pullListFragment;
    }
    @Override
    public void run() {
        fragment.page = 1;
        fragment.requestOrders();
    }
}
