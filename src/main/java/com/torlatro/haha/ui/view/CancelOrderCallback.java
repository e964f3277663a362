/*
 * Receives the outcome of an order action for one TradeItemView. On success it sets the trade's
 * status to 5, redraws the item with bind and broadcasts the change; on failure it only shows a
 * toast.
 */
package com.torlatro.haha.ui.view;

import com.torlatro.haha.util.MemberRequestHelper;
import com.torlatro.haha.util.ToastUtil;

class CancelOrderCallback implements MemberRequestHelper.OrderActionListener {

    final TradeItemView tradeItem;

    CancelOrderCallback(TradeItemView tradeItem) {
        this.tradeItem = tradeItem;
    }

    @Override
    public void onSuccess() {
        tradeItem.trade.setTrade_status(5);
        tradeItem.bind();
        tradeItem.sendTradeChangeBroadcast();

    }

    @Override
    public void onFailure() {
        ToastUtil.show(tradeItem.getContext(),"取消订单失败!");
    }
}
