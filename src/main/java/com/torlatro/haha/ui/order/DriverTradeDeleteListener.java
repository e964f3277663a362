/*
 * Removes a deleted trade from the route at a fixed adapter position and redraws the driver order
 * list. When that route has no trades left, the route itself is removed, and the fragment's order
 * count is lowered by one and reported through notifyTarget.
 */
package com.torlatro.haha.ui.order;

import com.torlatro.haha.model.Trade;
import com.torlatro.haha.ui.view.DriverOrderListItemView;
import com.torlatro.haha.util.Logger;

import java.util.ArrayList;

class DriverTradeDeleteListener implements DriverOrderListItemView.TradeDeleteListener {

    final DriverOrderListFragment.DriverOrderListAdapter adapter;
    /**
     * Set when the listener is created, so it indexes adapter.routes as the list stood at that
     * moment.
     */
    final int position;

    DriverTradeDeleteListener(DriverOrderListFragment.DriverOrderListAdapter driverOrderListAdapter, final int position) {
        adapter = driverOrderListAdapter;
        this.position = position;
    }
    // Removes the trade and drops the whole route once it has no trades left.
    @Override
    public void onTradeDelete(Trade trade) {
        ArrayList<Trade> trades = adapter.routes.get(position).getTrade_item();
        if (trades.contains(trade)) {
            Logger.logDebug("DriverOrderListFragment", "delete=======>");
            trades.remove(trade);
            // For example, take a route with trades [a, b] and a count of 5. Deleting a leaves
            // [b]. Deleting b empties the route, removes it, and takes the count from 5 to 4.
            if (trades.size() == 0) {
                adapter.routes.remove(position);
                adapter.fragment.orderList.setCount(adapter.fragment.orderList.getCount() - 1);
                adapter.fragment.notifyTarget(adapter.fragment.orderList.getCount());
            }
        }
        // Runs even when the trade was not in the list, so the view is refreshed in every case.
        adapter.notifyDataSetChanged();
    }
}
