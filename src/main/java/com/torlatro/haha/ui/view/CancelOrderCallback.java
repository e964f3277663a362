package com.torlatro.haha.ui.view;

import com.torlatro.haha.util.OrderHelper;
import com.torlatro.haha.util.ToastUtil;

class CancelOrderCallback implements OrderHelper.OrderActionListener {

    final TradeItemView tradeItem;

    CancelOrderCallback(TradeItemView tradeItem) {
        this.tradeItem = tradeItem;
    }

    @Override
    public void onCancelSuccess() {
        tradeItem.trade.setTrade_status(5);
        tradeItem.bind();
        tradeItem.sendTradeChangeBroadcast();

    }

    @Override
    public void onCancelFailure() {
        ToastUtil.show(tradeItem.getContext(),"取消订单失败!");
    }
}
