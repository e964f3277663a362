/*
 * Opens trade details when a row in the passenger order list is tapped. The item is fetched from
 * the adapter by position, and only a Trade starts TradeDetailActivity_, with its trade id, the
 * User trade type and the fragment's activity as context.
 */
package com.torlatro.haha.ui.order;

import android.view.View;
import android.widget.AdapterView;

import com.torlatro.haha.model.Trade;
import com.torlatro.haha.ui.trade.TradeDetailActivity;
import com.torlatro.haha.ui.trade.TradeDetailActivity_;
import com.torlatro.haha.util.Logger;

class PassengerOrderItemClickListener implements AdapterView.OnItemClickListener {
    final PassengerOrderListFragment fragment;

    PassengerOrderItemClickListener(PassengerOrderListFragment fragment) {
        super();
        this.fragment = fragment;
    }

    public void onItemClick(AdapterView<?> adapterview, View view, int i,
            long l) {
        Logger.logDebug("PassengerOrderListFragment", (new StringBuilder(
                "======setOnItemClickListener=====")).append(i).toString());
        Object obj = adapterview.getAdapter().getItem(i);
        // Any other item type, such as a TradeMsgItem, is ignored without feedback.
        if (obj instanceof Trade) {
            Trade trade = (Trade) obj;
            TradeDetailActivity_.builder(fragment.getActivity())
                    .putTradeId(trade.getTrade_id())
                    .putTradeType(TradeDetailActivity.TradeType.User).startActivity();
        }
    }
}
