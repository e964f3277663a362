/*
 * Runnable that passes the given trade list to PassengerOrderListFragment_.callSuperOnItemsLoaded
 * for the fragment when it runs.
 */
package com.torlatro.haha.ui.order;

import java.util.ArrayList;

class PassengerTradeListUpdateTask implements Runnable {

    final PassengerOrderListFragment_ fragment;
    final ArrayList list;

    PassengerTradeListUpdateTask(PassengerOrderListFragment_ fragment, ArrayList trades) {
        this.fragment = fragment;
        list = trades;
    }
    @Override
    public void run() {
        PassengerOrderListFragment_.callSuperOnItemsLoaded(fragment, list);
    }
}
