/*
 * Removes a deleted Trade from the trade-list adapter's backing list and refreshes the list. A
 * null list, or a trade not in the list, leaves everything unchanged.
 */
package com.torlatro.haha.ui.driver;

import com.torlatro.haha.model.Trade;
import com.torlatro.haha.ui.view.DriverOrderListItemView;

class TradeItemRemovalHandler implements DriverOrderListItemView.TradeDeleteListener {
    final DriverRouteTradeDetailActivity.TradeListAdapter adapter;

    TradeItemRemovalHandler(DriverRouteTradeDetailActivity.TradeListAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public void onTradeDelete(Trade trade) {
        if (adapter.trades != null && adapter.trades.contains(trade)) {
            adapter.trades.remove(trade);
            adapter.notifyDataSetChanged();
        }
    }
}
