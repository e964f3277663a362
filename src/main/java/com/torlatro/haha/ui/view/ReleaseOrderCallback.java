package com.torlatro.haha.ui.view;

import com.torlatro.haha.util.MemberRequestHelper;
import com.torlatro.haha.util.ToastUtil;

/**
 * 车主释放待处理的预留订单（状态 8）的结果：订单取消，座位放回线路
 */
class ReleaseOrderCallback implements MemberRequestHelper.OrderActionListener {

    final DriverOrderListItemView itemView;

    ReleaseOrderCallback(DriverOrderListItemView itemView) {
        this.itemView = itemView;
    }

    @Override
    public void onSuccess() {
        itemView.trade.setTrade_status(11);
        itemView.refreshAll();
        itemView.broadcastTradeChange();
    }

    @Override
    public void onFailure() {
        ToastUtil.show(itemView.getContext(), "取消订单失败!");
    }
}
