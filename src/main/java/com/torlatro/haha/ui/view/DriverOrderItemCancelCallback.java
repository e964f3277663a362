package com.torlatro.haha.ui.view;

import com.torlatro.haha.util.MemberRequestHelper;
import com.torlatro.haha.util.ToastUtil;

/**
 * 车主取消已接的订单的结果
 */
class DriverOrderItemCancelCallback implements MemberRequestHelper.OrderActionListener {

    final DriverOrderListItemView itemView;

    DriverOrderItemCancelCallback(DriverOrderListItemView itemView) {
        this.itemView = itemView;
    }

    @Override
    public void onSuccess() {
        itemView.trade.setTrade_status(6);
        itemView.refreshAll();
        itemView.broadcastTradeChange();
    }

    @Override
    public void onFailure() {
        ToastUtil.show(itemView.getContext(), "取消订单失败!");
    }
}
