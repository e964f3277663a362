package com.torlatro.haha.ui.order;

class PassengerOrderRefreshTask implements Runnable {

    final PassengerOrderListFragment fragment;

    PassengerOrderRefreshTask(PassengerOrderListFragment pullListFragment) {
        fragment = pullListFragment;
    }
    @Override
    public void run() {
        fragment.page = 1;
        fragment.requestTrades();
    }
}
