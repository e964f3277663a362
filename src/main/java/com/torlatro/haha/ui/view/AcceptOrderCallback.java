package com.torlatro.haha.ui.view;

import com.torlatro.haha.util.MemberRequestHelper;
import com.torlatro.haha.util.ToastUtil;

/**
 * 车主在订单列表里接单的结果
 */
class AcceptOrderCallback implements MemberRequestHelper.OrderActionListener {

    final DriverOrderListItemView itemView;

    AcceptOrderCallback(DriverOrderListItemView itemView) {
        this.itemView = itemView;
    }

    @Override
    public void onSuccess() {
        ToastUtil.show(itemView.getContext(), "接单成功!");
        itemView.trade.setTrade_status(1);
        itemView.refreshAll();
        itemView.broadcastTradeChange();
    }

    @Override
    public void onFailure() {
        ToastUtil.show(itemView.getContext(), "接单失败!");
    }
}
