package com.torlatro.haha.ui.view;

import com.torlatro.haha.model.Trade;
import com.torlatro.haha.ui.order.DriverProcessOrderDialog;

/**
 * 处理订单对话框处理完后，更新列表里的这一项
 */
class DriverProcessedCallback implements DriverProcessOrderDialog.TradeCallback {

    final DriverOrderListItemView itemView;

    DriverProcessedCallback(DriverOrderListItemView itemView) {
        this.itemView = itemView;
    }

    @Override
    public void onProcessed(Trade trade) {
        itemView.trade = trade;
        itemView.refreshAll();
        itemView.broadcastTradeChange();
    }
}
