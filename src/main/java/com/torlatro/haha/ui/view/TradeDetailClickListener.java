/*
 * Opens the trade detail screen for the owning row's trade, passing its id and the User trade
 * type. It reads owner.trade at click time, so a row rebound to another trade opens the new one.
 */
package com.torlatro.haha.ui.view;

import android.view.View;

import com.torlatro.haha.ui.trade.TradeDetailActivity;
import com.torlatro.haha.ui.trade.TradeDetailActivity_;

class TradeDetailClickListener implements View.OnClickListener {
    private final PassengerOrderItemView owner;

    TradeDetailClickListener(PassengerOrderItemView owner) {
        this.owner = owner;
    }

    public void onClick(android.view.View view) {
        TradeDetailActivity_.builder(owner.activity).putTradeId(owner.trade.getTrade_id())
                .putTradeType(TradeDetailActivity.TradeType.User).startActivity();
    }
}
